/*
 * Reuses the promoter eligibility layout for the operation's eligibility conditions. It retitles
 * the page and points clearing and validation at CBData.ElegProj; the projecto methods only
 * forward to the inherited promotor ones.
 */
package fme;

import javax.swing.JPanel;

// Página "ElegProj": condições de elegibilidade da operação
public class Frame_ElegProj extends Frame_ElegProm
{
  private static final long serialVersionUID = 1L;

  public Frame_ElegProj()
  {
    super();
    jLabel_PAG.setText("   ELEGIBILIDADE DA OPERAÇÃO");
    jLabel_SubTitle.setText("Condições de elegibilidade da operação");
    // Read again because the superclass constructor already stored the old title in titulo.
    titulo = jLabel_PAG.getText();
  }

  public JPanel getjPanel_Projecto()
  {
    return getjPanel_Promotor();
  }

  public int get_projecto_top()
  {
    return get_promotor_top();
  }

  public void set_projecto_size(int height, int n_notas)
  {
    set_promotor_size(height, n_notas);
  }

  @Override
  public void clear_page()
  {
    CBData.ElegProj.clear();
  }

  @Override
  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProj"));
    grp.add_grp(CBData.ElegProj.validar(null));
    return grp;
  }
}
