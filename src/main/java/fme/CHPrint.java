package fme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Impressão de uma página do formulário, à escala da largura do papel
 */
class CHPrint implements Printable
{
  DefaultFrame page;
  Container cp;              // painel (content pane) da página

  int dx_expand = 0;         // alargamento para as tabelas largas saírem inteiras
  int margem_x = 0;          // margem à esquerda (pontos)
  int margem_y = 0;          // espaço no topo para o cabeçalho (pontos)
  String header = "";
  String footer_medida = "";
  String footer_pag = "";
  String footer_promotor = null;

  private int largura = 0;   // largura (pixels da página) que deve ocupar a largura do papel
  private static final int ALTURA_RODAPE = 30;
  private Map<Component, Rectangle> bounds = new HashMap<Component, Rectangle>();

  CHPrint(DefaultFrame page)
  {
    this.page = page;
    this.cp = page.getContentPane();
  }

  // Prepara a página para ser pintada fora do ecrã (pode não ser a página mostrada)
  void start()
  {
    // Bounds are recorded before any resizing, so the finally block in print_page can put every
    // component back as it was.
    guarda(cp);
    // A page never shown on screen has zero size, so its preferred size gives the layout something
    // to work with.
    if (cp.getWidth() == 0 || cp.getHeight() == 0)
    {
      Dimension d = page.getPreferredSize();
      cp.setSize(Math.max(d.width, cp.getWidth()), Math.max(d.height, cp.getHeight()));
    }
    // validate does nothing off screen, so the layout is run by hand, top down.
    dispoe(cp);
  }

  void scaleToWidth(int w)
  {
    largura = w;
  }

  // Envia a página à impressora por omissão, sem diálogo
  void print_page()
  {
    if (dx_expand > 0)
    {
      // Widening changes sizes only; the relayout afterwards fits the children into the new
      // widths.
      alarga(cp);
      dispoe(cp);
    }
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(this, job.defaultPage());
    job.setJobName(header);
    try
    {
      job.print();
    }
    catch (PrinterException e)
    {
      JOptionPane.showMessageDialog(null, "Não foi possível imprimir a página.\n" + e.getMessage(),
          "Impressão", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      // This runs even after a printer error and restores the bounds saved by start, so start must
      // have run first.
      for (Map.Entry<Component, Rectangle> b : bounds.entrySet())
        b.getKey().setBounds(b.getValue());
      dispoe(cp);
    }
  }

  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    double x0 = pf.getImageableX(), y0 = pf.getImageableY();
    double pw = pf.getImageableWidth(), ph = pf.getImageableHeight();
    int w = largura > 0 ? largura : cp.getWidth();
    // Points per page pixel: an imageable width of 468, margem_x 0 and w 780 give 0.6.
    double scale = (pw - margem_x) / w;
    int altura = page.getPreferredSize().height;       // altura útil da página
    // A preferred height of zero, or one beyond the pane, falls back to the pane's own height.
    if (altura <= 0 || altura > cp.getHeight()) altura = cp.getHeight();
    // With ph 720, margem_y 40 and the 30-point footer at scale 0.6, a sheet holds 650 / 0.6 =
    // 1083 page pixels.
    int h_folha = (int) ((ph - margem_y - ALTURA_RODAPE) / scale); // pixels da página por folha

    // quebras de folha: evita cortar um painel que comece na metade de baixo da folha
    int topo = 0, fim = 0;
    // The breaks are recomputed from the top on every call, because print may be called more than
    // once for the same index.
    for (int n = 0; n <= pageIndex; n++)
    {
      // Once the previous sheet reached the end of the content, this ends the job.
      if (topo >= altura) return NO_SUCH_PAGE;
      fim = topo + h_folha;
      // Only direct children of the pane are kept whole. A child that starts in the top half of
      // the sheet is cut instead, so each sheet advances by more than half its height.
      for (Component c : cp.getComponents())
        if (c.isVisible() && c.getY() > topo + h_folha / 2 && c.getY() < fim && c.getY() + c.getHeight() > fim)
          fim = c.getY();
      if (n < pageIndex) topo = fim;
    }

    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(Color.white);
    g2.fillRect(0, 0, (int) pf.getWidth(), (int) pf.getHeight());
    // conteúdo
    Graphics2D gc = (Graphics2D) g2.create();
    gc.translate(x0 + margem_x, y0 + margem_y);
    gc.scale(scale, scale);
    // The clip stops at the sheet break or at the end of the content, whichever comes first, so
    // the next sheet's top is not printed twice.
    gc.clipRect(0, 0, (int) Math.ceil((pw - margem_x) / scale), Math.min(fim, altura) - topo);
    gc.translate(0, -topo);
    cp.printAll(gc);
    gc.dispose();

    // cabeçalho
    g2.setColor(Color.black);
    g2.setFont(fmeFrame.letra_titulo);
    FontMetrics fm = g2.getFontMetrics();
    int yh = (int) y0 + fm.getAscent();
    if (header != null) g2.drawString(header, (int) x0, yh);
    g2.drawLine((int) x0, yh + 4, (int) (x0 + pw), yh + 4);

    // rodapés
    g2.setFont(fmeFrame.letra_pequena);
    fm = g2.getFontMetrics();
    int yf = (int) (y0 + ph) - fm.getDescent();
    g2.drawLine((int) x0, yf - fm.getAscent() - 4, (int) (x0 + pw), yf - fm.getAscent() - 4);
    if (footer_medida != null) g2.drawString(footer_medida, (int) x0, yf);
    if (footer_promotor != null)
      g2.drawString(footer_promotor, (int) (x0 + (pw - fm.stringWidth(footer_promotor)) / 2), yf);
    // With footer_pag "Página 3", the second sheet shows "Página 3 - folha 2"; when footer_pag is
    // null, only "folha 2" is shown.
    String pag = (footer_pag == null ? "" : footer_pag + " - ") + "folha " + (pageIndex + 1);
    g2.drawString(pag, (int) (x0 + pw) - fm.stringWidth(pag), yf);

    // marca de rascunho: contorno das letras, para não tapar o que está por baixo
    if (fmeFrame.Draf_image)
    {
      Graphics2D gd = (Graphics2D) g2.create();
      Shape draft = new Font("Dialog", Font.BOLD, 130).createGlyphVector(gd.getFontRenderContext(), "DRAFT").getOutline();
      Rectangle2D r = draft.getBounds2D();
      gd.translate(x0 + pw / 2, y0 + ph / 2);
      // The mark is centred on the printable area and runs along its diagonal.
      gd.rotate(-Math.atan2(ph, pw));
      gd.translate(-r.getCenterX(), -r.getCenterY());
      gd.setColor(new Color(180, 180, 180));
      gd.setStroke(new BasicStroke(3));
      gd.draw(draft);
      gd.dispose();
    }
    return PAGE_EXISTS;
  }

  // guarda as dimensões de tudo o que a impressão pode mexer, para as repor no fim;
  // põe o cabeçalho às tabelas (a JTable só o põe quando está no ecrã e tira-o ao sair)
  private void guarda(Component c)
  {
    bounds.put(c, c.getBounds());
    if (c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof JTable
        && (((JScrollPane) c).getColumnHeader() == null || ((JScrollPane) c).getColumnHeader().getView() == null))
      ((JScrollPane) c).setColumnHeaderView(((JTable) ((JScrollPane) c).getViewport().getView()).getTableHeader());
    if (c instanceof Container)
      for (Component f : ((Container) c).getComponents()) guarda(f);
  }

  // dispõe os componentes (como validate, que fora do ecrã não faz nada)
  private void dispoe(Container c)
  {
    c.doLayout();
    for (Component f : c.getComponents())
      if (f instanceof Container) dispoe((Container) f);
  }

  // alarga as listas com tabela mais larga que a parte visível, e os painéis que as contêm
  private void alarga(Container c)
  {
    for (Component f : c.getComponents())
    {
      if (f instanceof JScrollPane && ((JScrollPane) f).getViewport().getView() != null)
      {
        JScrollPane sp = (JScrollPane) f;
        // d is how much wider the table view is than its visible part; lists that fit are left
        // alone.
        int d = sp.getViewport().getView().getWidth() - sp.getViewport().getWidth();
        if (d > 0) alarga(sp, d);
      }
      else if (f instanceof Container) alarga((Container) f);
    }
  }

  private void alarga(Component c, int d)
  {
    Container p = c.getParent();
    // folga is the gap to the right of c in its parent, and it is kept after widening.
    int folga = p.getWidth() - c.getX() - c.getWidth();
    c.setSize(c.getWidth() + d, c.getHeight());
    // With a parent 500 wide and c at x 10, 470 wide, folga is 20. Widening by 100 gives falta 10
    // + 570 + 20 - 500 = 100, which is passed on to the parent.
    int falta = c.getX() + c.getWidth() + folga - p.getWidth();
    // The content pane itself may grow, but its parent is never touched.
    if (c != cp && falta > 0) alarga(p, falta);
  }
}
