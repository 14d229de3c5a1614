package fme;

// Mensagem de validação: gravidade ('E' erro, 'W' aviso) e texto ("%o" = obrigatório, "%L" = n.º da linha)
class CHValid_Msg
{
  static final String OBRIGATORIO = "preenchimento obrigatório";

  /**
   * A message is an error unless a tipo is given.
   */
  char tipo = 'E';
  String msg;

  CHValid_Msg(String tag, String msg)
  {
    this.msg = msg.replace("%o", OBRIGATORIO);
  }

  CHValid_Msg(String tag, char tipo, String msg)
  {
    this(tag, msg);
    this.tipo = tipo;
  }

  CHValid_Msg(String tag, String msg, int row, int col)
  {
    // Rows are shown counting from 1, so row 0 gives "1". %L is replaced before %o.
    this(tag, msg.replace("%L", Integer.toString(row + 1)));
  }

  CHValid_Msg(TabError e, String msg)
  {
    this("", e.msg(msg), e.row, e.col);
  }
}
