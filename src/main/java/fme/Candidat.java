package fme;

import java.io.File;
import java.util.Vector;

// Uma candidatura do arquivo (fmeMain.arquivo): o seu nome de entrada na pasta de trabalho
class Candidat
{
  String entrada;

  Candidat(String entrada, File pasta)
  {
    this.entrada = entrada;
  }

  static Candidat find(Vector arquivo, String entrada)
  {
    // Only the first match is returned, or null when there is none. Every element must be a
    // Candidat, or the cast fails.
    for (Object o : arquivo)
      if (((Candidat) o).entrada.equals(entrada)) return (Candidat) o;
    return null;
  }
}
