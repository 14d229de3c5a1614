package fme;

// Quadro: tabela de linhas fixas, em que cada linha pode ser ou não editável
class CHTabQuadro extends CHTabela
{
  private static final long serialVersionUID = 1L;

  boolean[] row_editable;

  CHTabQuadro()
  {
  }

  // uma entrada por linha actual da tabela, todas editáveis
  void start_rows()
  {
    // There is one flag per row present at this call; rows added later fall outside the array and
    // stay editable.
    row_editable = new boolean[owner.dados.size()];
    java.util.Arrays.fill(row_editable, true);
  }

  public boolean isCellEditable(int r, int c)
  {
    // A row flag can only take away the editability the column grants, never add it.
    return super.isCellEditable(r, c) && (row_editable == null || r >= row_editable.length || row_editable[r]);
  }
}
