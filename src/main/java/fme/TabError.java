package fme;

// Célula de uma tabela com erro: linha, coluna e título da coluna
class TabError
{
  int row;
  int col;
  String titulo;

  TabError(int row, int col, String titulo)
  {
    this.row = row;
    this.col = col;
    this.titulo = titulo;
  }

  // o título vem da coluna da tabela, sem as marcas html
  TabError(int row, int col, CBTabela t)
  {
    // "Valor<br>total" becomes "Valor total": each tag turns into a space, then runs of spaces
    // collapse.
    this(row, col, t.cols[col].col_name.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
  }

  // "%L" = n.º da linha, "%T" = título da coluna, "%o" = preenchimento obrigatório
  String msg(String fmt)
  {
    // Rows count from 0 here and from 1 in the message, e.g. row 0 shows as "1".
    return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", titulo)
              .replace("%o", CHValid_Msg.OBRIGATORIO);
  }
}
