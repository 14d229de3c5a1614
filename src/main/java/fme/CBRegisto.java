package fme;

import java.util.Vector;

// Registo de campos (CHCampo) de uma página
class CBRegisto extends XMLDataHandler
{
  /**
   * Stays false when the page is missing; the register then has no fields.
   */
  boolean started = false;
  Vector<CHCampo> Campos = new Vector<CHCampo>();

  public String getPagina()
  {
    return "";
  }

  // chamado quando o utilizador altera o valor de um campo, e quando é lido do XML
  void on_update(String field)
  {
  }

  /**
   * Linear search that returns the first field with this tag, or null when there is none.
   */
  CHCampo getByName(String name)
  {
    for (int i = 0; i < Campos.size(); i++)
      if (Campos.elementAt(i).tag.equals(name)) return Campos.elementAt(i);
    return null;
  }

  // limpa todos os campos
  void clear()
  {
    for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).clear();
  }

  // recolhe para os campos o que está nos componentes
  void extract()
  {
    for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).extract();
  }

  @Override
  public String xmlPrint()
  {
    // Starts with a newline so the first field tag begins on its own line inside the register
    // element.
    String xml = "\n";
    for (int i = 0; i < Campos.size(); i++)
    {
      CHCampo c = Campos.elementAt(i);
      xml += _lib.xml_encode(c.tag, c.getStringValue());
    }
    return xml;
  }

  @Override
  public void xmlValue(String path, String tag, String v)
  {
    // Tags with no matching field are skipped without error.
    CHCampo c = getByName(tag);
    if (c == null) return;
    // setStringValue does not mark the form as changed, unlike commit.
    c.setStringValue(v);
    on_update(tag); // a leitura corre as regras do registo (ex.: quadros da Operação), sem marcar alterado
  }
}
