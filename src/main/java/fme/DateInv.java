package fme;

// Investimento de um ano (usado na estrutura de financiamento)
class DateInv
{
  /**
   * The year is kept as text, exactly as given.
   */
  String ano;
  double inv;

  DateInv(String ano, double inv)
  {
    this.ano = ano;
    this.inv = inv;
  }

  String getAno() { return ano; }

  double getInv() { return inv; }
}
