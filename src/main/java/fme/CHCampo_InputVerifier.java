package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

// Valida a caixa de texto de um CHCampo_Text quando esta perde o foco (inválido: o foco fica)
class CHCampo_InputVerifier extends InputVerifier
{
  /**
   * Set on focus gain by CHCampo_Text; it records the last text field that had focus.
   */
  static CHCampo editing = null;   // campo em edição

  public boolean verify(JComponent jc)
  {
    CHCampo_Text f = (CHCampo_Text) jc.getClientProperty("CHCampo");
    // Components without a field, and read-only fields, always let the focus go.
    if (f == null || !f.c.isEditable()) return true;
    if (f.vld == null)
    {
      f.commit(f.c.getText());
      return true;
    }
    // Returning false keeps the focus in the field until the text is valid.
    if (!f.vld.setText(f.c.getText(), true)) return false;
    f.commit(f.vld.getString());
    // Shown again after the commit, so the box holds the canonical form, e.g. "1234" becomes
    // "1.234" for CFType_Num.
    f.show();
    return true;
  }
}
