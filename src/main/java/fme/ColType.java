package fme;

// Tipo de coluna: valida o texto colado numa célula (colar do Excel)
abstract class ColType
{
  /**
   * Each column kind decides how pasted text is checked; the row index is passed along with it.
   */
  abstract String pasteValidate(String txt, int row);
}
