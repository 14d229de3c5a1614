/*
 * Turns a set of checkboxes into one single-choice value: box i stands for values[i], and clicks
 * commit through CHCampo.commit. show and extract copy the value between v and the boxes. Once
 * dummy is set, agrupar puts all the boxes and the dummy into one ButtonGroup.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;

// Caixas de verificação como opções: a i-ésima vale values[i]; dummy é a caixa escondida "nenhuma"
class CHCampo_Opt extends CHCampo
{
  String[] values = {};
  Vector<JCheckBox> jcomps = new Vector<JCheckBox>();
  JCheckBox dummy = null;
  ButtonGroup grupo = null;

  CHCampo_Opt(String name, CBRegisto owner)
  {
    super(name, owner);
  }

  CHCampo_Opt(String name, String[] values, CBRegisto owner)
  {
    super(name, owner);
    this.values = values;
  }

  void setOptions(String... values)
  {
    this.values = values;
  }

  void addComponent(final JCheckBox b)
  {
    // The box's index is fixed when it is registered and picks its value from values.
    final int i = jcomps.size();
    jcomps.add(b);
    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        agrupar();
        String nv = values[i];
        // A box that ends up unselected, or the only box clicked while its value is already set,
        // leaves the value empty.
        if (!b.isSelected() || (jcomps.size() == 1 && v.equals(nv))) nv = "";
        commit(nv);
        show();
      }
    });
  }

  // o dummy só é atribuído depois de addComponent: o grupo faz-se na primeira utilização
  void agrupar()
  {
    if (grupo != null || dummy == null) return;
    grupo = new ButtonGroup();
    for (int i = 0; i < jcomps.size(); i++) grupo.add(jcomps.elementAt(i));
    grupo.add(dummy);
  }

  void show()
  {
    agrupar();
    boolean algum = false;
    for (int i = 0; i < jcomps.size(); i++)
    {
      boolean sel = i < values.length && values[i].equals(v);
      jcomps.elementAt(i).setSelected(sel);
      algum |= sel;
    }
    // Selecting the hidden dummy is what clears the visible boxes, since a ButtonGroup does not
    // deselect its selected member.
    if (!algum && dummy != null) dummy.setSelected(true);
  }

  void extract()
  {
    v = "";
    for (int i = 0; i < jcomps.size() && i < values.length; i++)
      if (jcomps.elementAt(i).isSelected()) v = values[i];
  }
}
