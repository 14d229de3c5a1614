package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

// Campo ligado a uma caixa de texto; vld (pode ser null) dá o formato e a validação
class CHCampo_Text extends CHCampo
{
  JTextField c;
  CFType vld;

  CHCampo_Text(String name, JTextField c, CFType vld)
  {
    this(name, c, vld, null);
  }

  CHCampo_Text(String name, JTextField _c, CFType _vld, CBRegisto owner)
  {
    super(name, owner);
    c = _c;
    vld = _vld;

    // o valor é validado e guardado quando o campo perde o foco (CHCampo_InputVerifier)
    c.putClientProperty("CHCampo", this);
    c.setInputVerifier(CFLib.CHInputVerifier);
    if (c instanceof JFormattedTextField)
      ((JFormattedTextField) c).setFocusLostBehavior(JFormattedTextField.PERSIST);

    c.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) { CHCampo_InputVerifier.editing = CHCampo_Text.this; }
    });

    // recusa as teclas que o tipo não aceita
    c.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e)
      {
        char k = e.getKeyChar();
        // Control characters such as backspace always get through.
        if (vld != null && !Character.isISOControl(k) && !vld.acceptKey(k)) e.consume();
      }
    });
  }

  void show()
  {
    if (vld == null) c.setText(v);
    else
    {
      vld.setString(v);
      c.setText(vld.getText());
    }
  }

  // campos não editáveis só mostram o valor que o programa lhes dá
  void extract()
  {
    if (!c.isEditable()) return;
    if (vld == null) v = c.getText();
    else if (vld.setText(c.getText(), false)) v = vld.getString();
  }
}
