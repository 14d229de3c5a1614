/*
 * Tests sending an application through the send dialog's Enviar button, against a local HTTPS
 * server process. Before all tests, setup makes a key pair with keytool and trusts only that
 * keystore for HttpsURLConnection. It then starts the server process on a free port, waits until
 * it accepts connections, and opens the form with a new application. Each test starts from a fresh
 * CEnvio, an empty reference, the exported flag at "0" and no captured dialog texts; teardown
 * stops the process, deletes its files and restores the CBData fields. proxy() gives a one-shot
 * HTTP proxy that records the CONNECT line and tunnels bytes to the same server.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Envio da candidatura pelo botão Enviar do diálogo de envio,
// contra o servidor substituto stubs/CandidaturasStub.java (https, em 127.0.0.1, com um certificado gerado aqui)
public class EnvioTest
{
  static Process stub;
  static File dados;
  static int porta;
  /**
   * Written by the proxy thread and read by the test after enviar returns.
   */
  static String pedido_proxy; // a primeira linha do último pedido ao proxy
  /**
   * Saved here so parar can put back the values other test classes in the same JVM expect.
   */
  static String server = CBData.server, atend = CBData.atend;

  @BeforeClass
  public static void iniciar() throws Exception
  {
    // Must run before any modal dialog opens, or the click in enviar would stay blocked on the
    // result message.
    Dialogos.fechar();
    dados = Files.createTempDirectory("stub").toFile();
    File ks = new File(dados.getPath() + ".p12");
    assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub",
        "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:atendedor.candidaturas.example,ip:127.0.0.1",
        "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start().waitFor());
    KeyStore k = KeyStore.getInstance(ks, "changeit".toCharArray());
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(k);
    SSLContext ctx = SSLContext.getInstance("TLS");
    ctx.init(null, tmf.getTrustManagers(), null);
    // Only connections created after this line in this JVM use the generated certificate as their
    // trust anchor.
    HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    // Binding port 0 finds a free port; the socket is closed so the server process can bind it.
    try (ServerSocket s = new ServerSocket(0)) { porta = s.getLocalPort(); }
    stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dstub.keystore=" + ks.getPath(),
        "stubs/CandidaturasStub.java", "0", "" + porta, dados.getPath()).redirectErrorStream(true)
        .redirectOutput(new File(dados.getPath() + ".log")).start();
    // Retries every 100 ms until a connection succeeds; after about 300 failures it rethrows the
    // last error.
    for (int i = 0; ; i++)
      try (Socket s = new Socket("127.0.0.1", porta)) { break; }
      catch (Exception e) { if (i > 300) throw e; Thread.sleep(100); }
    if (fmeMain.frame == null) new fmeMain(false, false, false);
    if (fmeMain.entrada == null) // formulário com lista: uma candidatura nova
    {
      fmeMain.frame.select_page("Grupo");
      assertTrue(CBData.Grupo.on_add_row());
    }
  }

  @AfterClass
  public static void parar() throws Exception
  {
    // Waits for the process to exit before its data folder is deleted.
    stub.destroy();
    stub.waitFor();
    FileUtil.delete(dados);
    new File(dados.getPath() + ".log").delete();
    new File(dados.getPath() + ".p12").delete();
    CBData.server = server;
    CBData.atend = atend;
    CBData.T = CBData.T_subst = "";
    CBData.exportado = "0";
  }

  @Before
  public void limpar()
  {
    // A new dialog each time, so the proxy, confirmation and replacement fields set in
    // substituicaoPorProxy do not carry over.
    fmeFrame.envio = new CEnvio();
    CBData.T = "";
    CBData.exportado = "0";
    Dialogos.textos.clear();
  }

  static void enviar(String srv, String caminho) throws Exception
  {
    CBData.server = srv;
    CBData.atend = caminho;
    ProgramaTest.clicar(fmeFrame.envio.jButton_Enviar);
  }

  @Test
  public void envioGuardaFicheiroEReferencia() throws Exception
  {
    enviar("127.0.0.1:" + porta, atend);
    assertTrue(CBData.T, CBData.T.matches(CBData.T_FMT));
    assertEquals("1", CBData.exportado);
    assertEquals(CBData.T, fmeFrame.envio.jLabel_T.getText());
    // The server stores the upload as <reference>.zip in the data folder.
    try (ZipFile z = new ZipFile(new File(dados, CBData.T + ".zip"))) { assertNotNull(z.getEntry("candidatura_isolada.xml")); }
    assertNotNull(fmeMain.entrada);
    assertTrue(fmeMain.tempFile(fmeMain.entrada + "/submetida.xml").exists());
    assertTrue(fmeFrame.XML_Proj.contains("</Header>"));
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("enviada com sucesso"));
  }

  // proxy de um só pedido: responde ao CONNECT e liga o túnel ao stub
  static int proxy() throws Exception
  {
    // Opened before the thread starts, so the client's connection queues even if accept has not
    // run yet.
    final ServerSocket ss = new ServerSocket(0);
    new Thread() {
      public void run()
      {
        try (ServerSocket s = ss; Socket c = s.accept(); Socket t = new Socket("127.0.0.1", porta))
        {
          InputStream in = c.getInputStream();
          String h = "";
          // Reads one byte at a time up to the blank line that ends the headers, so no tunnelled
          // bytes are taken from the stream.
          for (int b; !h.endsWith("\r\n\r\n") && (b = in.read()) >= 0;) h += (char) b;
          pedido_proxy = h.split("\r\n")[0];
          if (!pedido_proxy.startsWith("CONNECT")) return;
          c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
          // Server-to-client bytes go on another thread while this thread copies client-to-server;
          // closing the try resources ends all three sockets.
          copiar(t.getInputStream(), c.getOutputStream());
          FileUtil.copy(in, t.getOutputStream());
        }
        catch (Exception e) {}
      }
    }.start();
    return ss.getLocalPort();
  }

  static void copiar(final InputStream in, final OutputStream out)
  {
    new Thread() {
      public void run()
      {
        try { FileUtil.copy(in, out); } catch (Exception e) {}
      }
    }.start();
  }

  // substituição: a referência mal formada é recusada sem enviar; a bem formada segue (aqui por proxy)
  @Test
  public void substituicaoPorProxy() throws Exception
  {
    CEnvio d = fmeFrame.envio;
    d.jCheckBox_Confirmar.doClick();
    // A malformed reference is refused before sending, so T stays "".
    d.jTextField_T_Subst.setText("T12345-1");
    enviar("127.0.0.1:" + porta, atend);
    assertTrue(Dialogos.textos.toString(),
        Dialogos.textos.toString().contains("A referência provisória indicada não parece correcta."));
    assertEquals("", CBData.T);
    d.jCheckBox_Proxy.doClick();
    d.jTextField_Proxy.setText("127.0.0.1");
    d.jTextField_Porta.setText("" + proxy());
    // Written in lower case; the stored T_subst is checked in upper case below.
    d.jTextField_T_Subst.setText("t123456789-00000001");
    enviar("atendedor.candidaturas.example", atend); // o nome só é resolvido pelo proxy
    // No port is given in the server name, so the client asks the proxy for 443.
    assertEquals("CONNECT atendedor.candidaturas.example:443 HTTP/1.1", pedido_proxy);
    assertTrue(CBData.T, CBData.T.matches(CBData.T_FMT));
    assertEquals("T123456789-00000001", CBData.T_subst);
    String reg = new String(Files.readAllBytes(new File(dados, CBData.T + ".txt").toPath()), "UTF-8");
    assertTrue(reg, reg.contains("T_subst=T123456789-00000001"));
  }

  @Test
  public void respostaInvalidaNaoAltera() throws Exception
  {
    enviar("127.0.0.1:" + porta, "validacoes/formDownloadIncrement/x/y"); // responde "1"
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("não foi enviada"));
    enviar("127.0.0.1:" + porta, "nada");                                // 404
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("HTTP 404"));
    assertEquals("", CBData.T);
    assertEquals("0", CBData.exportado);
  }
}
