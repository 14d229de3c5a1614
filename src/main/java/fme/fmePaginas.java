package fme;

import java.util.Vector;

import javax.swing.JInternalFrame;

// As páginas montadas pela configuração, pela ordem em que aparecem
class fmePaginas
{
  Vector<fmePagina> lista = new Vector<fmePagina>();
  fmePagina pg = null; // página actual

  /**
   * A frame keeps the same fmePagina across rebuilds of the list, because it is looked up in
   * fmeFrame.Load first. Only the title is refreshed. The first page added becomes the current
   * one.
   */
  void add(JInternalFrame frame, String pagina, String titulo)
  {
    fmePagina p = of(frame);
    if (p == null)
    {
      p = new fmePagina(frame, pagina, titulo);
      fmeFrame.Load.add(p);
    }
    p.titulo = titulo;
    lista.add(p);
    if (pg == null) pg = p;
  }

  // a página (criada) que uma frame mostra
  static fmePagina of(JInternalFrame frame)
  {
    for (int i = 0; i < fmeFrame.Load.size(); i++)
      if (fmeFrame.Load.elementAt(i).frame == frame) return fmeFrame.Load.elementAt(i);
    return null;
  }

  /**
   * Empties only this list. pg and fmeFrame.Load keep their pages.
   */
  void clear()
  {
    lista.clear();
  }

  int indexOf(String tag)
  {
    for (int i = 0; i < lista.size(); i++)
      if (lista.elementAt(i).tag.equals(tag)) return i;
    return -1;
  }

  JInternalFrame getPage(String tag)
  {
    int i = indexOf(tag);
    return i < 0 ? null : lista.elementAt(i).frame;
  }

  String getTag()
  {
    return pg == null ? "" : pg.tag;
  }

  String getCaption()
  {
    return pg == null ? "" : getCaption(pg.tag);
  }

  // "n. Título", n = posição da página na lista
  String getCaption(String tag)
  {
    int i = indexOf(tag);
    // Example: the 7th page in the list, titled "X", gives "7. X". An unknown tag gives "".
    return i < 0 ? "" : (i + 1) + ". " + lista.elementAt(i).titulo;
  }
}
