/*
 * Sends the application over HTTPS. It builds the export file, zips it from a temp folder and
 * posts it as multipart/form-data together with T_subst, aviso and the promoter's NIF. The reply
 * is taken as the provisional reference only on HTTP 200 with a body matching CBData.T_FMT. On
 * success it stores the reference, marks the data as exported and writes a copy of the sent XML.
 * Any exception is shown through erro, and the temporary files are removed in every case.
 */
package fme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Envio da candidatura pela Internet ao servidor de recepção, que responde com a referência provisória
 */
class CHEnvio
{
  static void internet()
  {
    CEnvio d = fmeFrame.envio;
    // The substitution reference is sent, uppercased, only when the confirm box is ticked;
    // otherwise it is sent empty.
    CBData.T_subst = d.jCheckBox_Confirmar.isSelected() ? d.jTextField_T_Subst.getText().toUpperCase() : "";

    // The send goes on whatever this check shows.
    fmeMain.validaCand(); // verificação no portal (mostra os seus próprios avisos)

    File temp = null, zip = null;
    try
    {
      // ficheiro a enviar, montado como na exportação
      fmeFrame.guarda_cand(true);
      // This exact string is also kept as XML_Proj and written as the submitted copy on success.
      String xml = fmeMain.xmltag + CBData.xml_parser.xmlSave("//AgroInd");
      temp = XMLParser.pastaTemp();
      XMLParser.escrever(new File(temp, fmeMain.unica + fmeMain.sufix), xml);
      File folder = fmeMain.tempFile(fmeMain.entrada);
      if (folder.exists()) FileUtil.copy(folder, new File(temp, fmeMain.unica));
      Vector arquivo = new Vector();
      arquivo.addElement(Candidat.find(fmeMain.arquivo, fmeMain.entrada));
      XMLParser.check_out(temp, arquivo);
      // The zip is created beside the temp folder, not inside it; both are deleted in finally.
      zip = new File(temp.getPath() + ".zip");
      XMLParser.zip(temp, zip);

      // pedido multipart/form-data
      String b = "----fme" + System.currentTimeMillis();
      // The whole body is built in memory first. The boundary includes the current time, which
      // makes it unlikely to appear inside the parts.
      ByteArrayOutputStream corpo = new ByteArrayOutputStream();
      campo(corpo, b, "T_subst", CBData.T_subst);
      campo(corpo, b, "aviso", CBData.aviso);
      campo(corpo, b, "nif", CBData.Promotor.started ? CBData.Promotor.getByName("nif").v : "");
      corpo.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"ficheiro\"; filename=\"candidatura.zip\"\r\n"
          + "Content-Type: application/zip\r\n\r\n").getBytes(StandardCharsets.UTF_8));
      try (InputStream z = new FileInputStream(zip))
      {
        FileUtil.copy(z, corpo);
      }
      corpo.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));

      URL url = new URL("https://" + CBData.server + "/" + CBData.atend);
      // A proxy is used only when its box is ticked. A non-numeric port throws
      // NumberFormatException, which is caught below and shown as the error.
      HttpURLConnection con = (HttpURLConnection) (d.jCheckBox_Proxy.isSelected()
          ? url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(d.jTextField_Proxy.getText().trim(),
                                                           Integer.parseInt(d.jTextField_Porta.getText().trim()))))
          : url.openConnection());
      con.setDoOutput(true);
      con.setRequestMethod("POST");
      con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
      // Fixed-length mode uses the buffered body's size, so the request goes out with a known
      // Content-Length.
      con.setFixedLengthStreamingMode(corpo.size());
      try (OutputStream out = con.getOutputStream()) { corpo.writeTo(out); }

      int cod = con.getResponseCode();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Codes of 400 and above are read from the error stream, which may be null, hence the check.
      try (InputStream in = cod < 400 ? con.getInputStream() : con.getErrorStream())
      {
        if (in != null) FileUtil.copy(in, baos);
      }
      String resp = new String(baos.toByteArray(), StandardCharsets.UTF_8).trim();
      con.disconnect();

      // A 200 whose body does not match T_FMT also counts as a failure; the HTTP code appears in
      // the message only when it is not 200.
      if (cod != HttpURLConnection.HTTP_OK || !resp.matches(CBData.T_FMT))
      {
        erro("O servidor respondeu" + (cod != HttpURLConnection.HTTP_OK ? " (HTTP " + cod + ")" : "") + ":\n"
            + (resp.isEmpty() ? "(resposta vazia)" : resp));
        return;
      }

      // candidatura recebida: guardar a referência provisória e a cópia do que foi enviado
      CBData.T = resp;
      CBData.exportado = "1";
      fmeFrame.XML_Proj = xml;
      File sub = fmeMain.tempFile(fmeMain.entrada + File.separator + XMLParser.SUBMETIDA);
      sub.getParentFile().mkdirs();
      XMLParser.escrever(sub, xml);
      d.jLabel_T.setText(CBData.T);
      d.jLabel_T.setVisible(true);
      d.jLabel_Enviada.setVisible(true);
      fmeFrame.guarda_cand(false);
      JOptionPane.showMessageDialog(null, "Candidatura enviada com sucesso.\nReferência provisória: " + CBData.T
          + "\nGuarde ou imprima o recibo.", "Envio da Candidatura", JOptionPane.INFORMATION_MESSAGE);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      erro(e.toString());
    }
    finally
    {
      try
      {
        // This also runs after the early return on a bad reply; cleanup errors are ignored.
        if (temp != null) FileUtil.delete(temp);
        if (zip != null) zip.delete();
      }
      catch (Exception e) {}
    }
  }

  private static void campo(ByteArrayOutputStream out, String b, String nome, String v) throws java.io.IOException
  {
    out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + nome + "\"\r\n\r\n" + v + "\r\n")
        .getBytes(StandardCharsets.UTF_8));
  }

  private static void erro(String motivo)
  {
    JOptionPane.showMessageDialog(null, "A candidatura não foi enviada.\n" + motivo, "Envio da Candidatura",
        JOptionPane.ERROR_MESSAGE);
  }
}
