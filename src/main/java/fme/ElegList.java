package fme;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

// Lista de condições de elegibilidade (alíneas) com as caixas Sim/Não
class ElegList
{
  CTabela rules;
  int     x;       // margem esquerda das linhas no painel
  int     w;       // largura total de cada linha
  int     w_opt;   // largura reservada, à direita, às caixas Sim/Não
  int     w_chk;   // largura de cada caixa

  String  notas   = "";  // html das notas, numeradas
  int     height  = 0;   // altura que o painel precisa
  int     n_notas = 0;

  private Vector<JLabel>    textos = new Vector<JLabel>();
  private Vector<JCheckBox> sims   = new Vector<JCheckBox>();
  private Vector<JCheckBox> naos   = new Vector<JCheckBox>();

  ElegList(CBRegisto owner, CTabela rules, JPanel panel, int top, String prefix,
           int x, int w, int w_opt, int w_chk)
  {
    this.rules = rules;
    this.x = x;
    this.w = w;
    this.w_opt = w_opt;
    this.w_chk = w_chk;

    String[] sim_nao = { "1", "0" };
    for (int i = 0; i < rules.data_table.size(); i++)
    {
      JLabel texto = new JLabel();
      texto.setFont(fmeFrame.letra);
      texto.setVerticalAlignment(SwingConstants.TOP);
      JCheckBox sim = caixa("Sim");
      JCheckBox nao = caixa("Não");

      // The field tag is prefix, then "_", then the rule's code from column 0. Sim stores "1" and
      // Não stores "0".
      CHCampo_Opt opt = new CHCampo_Opt(prefix + "_" + rules.data_table.elementAt(i)[0], sim_nao, owner);
      opt.addComponent(sim);
      opt.addComponent(nao);
      opt.dummy = new JCheckBox();
      owner.Campos.add(opt);

      textos.add(texto);
      sims.add(sim);
      naos.add(nao);
      // The components are added only here, and refresh just moves and relabels them, so rules
      // must keep the same number of rows.
      panel.add(texto, null);
      panel.add(sim, null);
      panel.add(nao, null);
    }
    refresh(null, top);
  }

  private JCheckBox caixa(String s)
  {
    JCheckBox c = new JCheckBox(s);
    c.setFont(fmeFrame.letra);
    return c;
  }

  // dispõe as linhas a partir de top e recalcula height, notas e n_notas
  void refresh(String ambito, int top)
  {
    int y = top;
    int wt = w - w_opt;
    notas = "";
    n_notas = 0;

    for (int i = 0; i < rules.data_table.size(); i++)
    {
      String[] r = rules.data_table.elementAt(i);
      String txt = r[0] + ") " + r[1];
      if (r.length > 2 && r[2].length() > 0)
      {
        // Notes are numbered from 1 in rule order, counting only rules with text in column 2. With
        // notes on rules b and d, they become (1) and (2).
        n_notas++;
        txt += " <sup>(" + n_notas + ")</sup>";
        notas += "(" + n_notas + ") " + r[2] + "<br>";
      }
      textos.elementAt(i).setText("<html>" + txt + "</html>");

      // Each row is at least 18 pixels high, and the text wraps within the width left of the
      // boxes.
      int h = Math.max(18, altura(textos.elementAt(i), wt - 10));
      textos.elementAt(i).setBounds(x, y, wt - 10, h);
      // With x 10, w 600 and w_opt 100, the text is 490 wide, Sim sits at x 520 and Não at 520 +
      // w_chk + 14.
      sims.elementAt(i).setBounds(x + wt + 10, y, w_chk + 8, 18);
      naos.elementAt(i).setBounds(x + wt + 10 + w_chk + 14, y, w_chk + 12, 18);
      y += h + 6;
    }
    // height is an absolute y that already includes top, plus 10 pixels below the last row.
    height = y + 10;
  }

  // altura de uma etiqueta html quando a largura é w
  static int altura(JLabel l, int w)
  {
    View v = (View) l.getClientProperty(BasicHTML.propertyKey);
    // Plain-text labels have no html view and use their preferred height.
    if (v == null) return l.getPreferredSize().height;
    // The html view is laid out at width w before its height is read, so the height reflects the
    // wrapped lines.
    v.setSize(w, 0);
    return (int) Math.ceil(v.getPreferredSpan(View.Y_AXIS));
  }
}
