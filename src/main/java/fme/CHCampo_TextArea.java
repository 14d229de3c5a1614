package fme;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// Campo de texto livre; o valor é guardado a cada alteração do utilizador
class CHCampo_TextArea extends CHCampo
{
  JTextArea c;

  CHCampo_TextArea(String name, JTextArea _c, CBRegisto owner)
  {
    super(name, owner);
    c = _c;
    c.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) { if (c.isFocusOwner()) commit(c.getText()); }
      public void removeUpdate(DocumentEvent e) { if (c.isFocusOwner()) commit(c.getText()); }
      public void changedUpdate(DocumentEvent e) {}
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
