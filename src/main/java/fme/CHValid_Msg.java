package fme;

// Mensagem de validação: tag do campo, gravidade ('E' erro, 'W' aviso) e texto.
// "%o" = preenchimento obrigatório; "%L" = n.º da linha (quando há linha).
class CHValid_Msg
{
  static final String OBRIGATORIO = "preenchimento obrigatório";

  String tag;
  char tipo = 'E';
  String msg;
  int row = -1;
  int col = -1;

  CHValid_Msg(String tag, String msg)
  {
    this.tag = tag;
    this.msg = msg.replace("%o", OBRIGATORIO);
  }

  CHValid_Msg(String tag, char tipo, String msg)
  {
    this(tag, msg);
    this.tipo = tipo;
  }

  CHValid_Msg(String tag, String msg, int row, int col)
  {
    this(tag, msg.replace("%L", Integer.toString(row + 1)));
    this.row = row;
    this.col = col;
  }

  CHValid_Msg(TabError e, String msg)
  {
    this("", e.msg(msg), e.row, e.col);
  }
}
