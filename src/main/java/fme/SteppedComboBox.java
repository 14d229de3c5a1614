package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

// Combo cuja lista pode ser mais larga do que a própria combo
class SteppedComboBox extends JComboBox<String>
{
  private static final long serialVersionUID = 1L;

  /**
   * 0 leaves the combo at its own width.
   */
  private int popupWidth = 0;
  private boolean layingOut = false;

  void setPopupWidth(int w)
  {
    popupWidth = w;
  }

  /**
   * During layout getSize must report the real width so the combo's own parts fit it; finally
   * clears the flag even if layout throws.
   */
  public void doLayout()
  {
    try
    {
      layingOut = true;
      super.doLayout();
    }
    finally
    {
      layingOut = false;
    }
  }

  public Dimension getSize()
  {
    Dimension d = super.getSize();
    // Outside layout the reported width is at least popupWidth, which lets the list open wider
    // than the combo.
    if (!layingOut) d.width = Math.max(d.width, popupWidth);
    return d;
  }
}
