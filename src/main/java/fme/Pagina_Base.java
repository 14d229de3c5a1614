package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

// Interface comum a todas as páginas (Frame_*) do formulário
interface Pagina_Base
{
  void set_params(HashMap params);

  void clear_page();

  void print_page();

  /**
   * Called with Paginas.pg already set to this page, both for one page and for the whole
   * candidature.
   */
  CHValid_Grp validar_pg();

  int print(Graphics g, PageFormat pf, int pageIndex);

  Dimension getSize();
}
