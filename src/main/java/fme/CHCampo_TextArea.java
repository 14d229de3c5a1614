package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

// Campo de texto livre; o valor é guardado quando a área perde o foco
class CHCampo_TextArea extends CHCampo
{
  JTextArea c;

  CHCampo_TextArea(String name, JTextArea _c, CBRegisto owner)
  {
    super(name, owner);
    c = _c;
    c.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) { commit(c.getText()); }
    });
  }

  void show()
  {
    c.setText(v);
    c.setCaretPosition(0);
  }

  void extract()
  {
    v = c.getText();
  }
}
