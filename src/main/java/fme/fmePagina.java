package fme;

import javax.swing.JInternalFrame;

// Uma página montada: etiqueta, título e a frame que a mostra
class fmePagina
{
  String tag;
  String titulo;
  JInternalFrame frame;

  /**
   * One fmePagina per frame: fmePaginas.add reuses the one already in fmeFrame.Load.
   */
  fmePagina(JInternalFrame frame, String tag, String titulo)
  {
    this.frame = frame;
    this.tag = tag;
    this.titulo = titulo;
  }
}
