package fme;

import java.util.Vector;

// Grupo de mensagens de validação (de um registo, tabela ou página), com subgrupos
class CHValid_Grp
{
  String titulo;
  Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
  Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

  CHValid_Grp(Object owner, String titulo)
  {
    this.titulo = titulo;
  }

  CHValid_Grp(String titulo)
  {
    this(null, titulo);
  }

  void add_msg(CHValid_Msg m)
  {
    msgs.add(m);
  }

  void add_grp(CHValid_Grp g)
  {
    if (g != null) grps.add(g); // Params.validar devolve null
  }

  // n.º de erros ('E'), incluindo os dos subgrupos
  int n_erros()
  {
    int n = 0;
    // Warnings ('W') are not counted.
    for (CHValid_Msg m : msgs) if (m.tipo == 'E') n++;
    for (CHValid_Grp g : grps) n += g.n_erros();
    return n;
  }

  // título e "   - mensagem" por linha; os grupos sem mensagens não aparecem
  String texto()
  {
    String s = "";
    for (CHValid_Msg m : msgs) s += "   - " + m.msg + "\n";
    for (CHValid_Grp g : grps) s += g.texto();
    // A group appears only if it or one of its subgroups has a message; subgroup titles are not
    // indented.
    return s.length() == 0 ? "" : titulo + "\n" + s;
  }
}
