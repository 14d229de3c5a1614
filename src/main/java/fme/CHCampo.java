package fme;

// Campo de um registo: nome (tag), valor (v) e o registo dono; as subclasses ligam-no a um componente
abstract class CHCampo
{
  String tag;
  String v = "";
  CBRegisto owner;

  CHCampo(String tag, CBRegisto owner)
  {
    this.tag = tag;
    this.owner = owner;
  }

  // valor vindo do programa ou do XML: mostra-o, sem chamar on_update
  void setStringValue(String s)
  {
    // null is stored as "", so v is never null.
    v = s == null ? "" : s;
    show();
  }

  String getStringValue()
  {
    return v;
  }

  boolean isEmpty()
  {
    return v.length() == 0;
  }

  void clear()
  {
    setStringValue("");
  }

  double valueAsDouble()
  {
    return _lib.to_double(v);
  }

  // repõe no componente o valor guardado (abandona a edição)
  void cancel_editing()
  {
    show();
  }

  // alteração feita pelo utilizador: guarda, avisa o dono e marca alterado
  void commit(String s)
  {
    // An unchanged value does not mark the form as changed and does not run on_update.
    if (s.equals(v)) return;
    v = s;
    CBData.setDirty();
    if (owner != null) owner.on_update(tag);
  }

  // mostra v no componente
  abstract void show();

  // lê o componente para v
  abstract void extract();
}
