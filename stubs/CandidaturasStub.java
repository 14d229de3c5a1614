// STAND-IN (substituto) para testes — NÃO é o servidor real.
// Imita, numa só máquina, o servidor de recepção de candidaturas (atendedor.candidaturas.example)
// e o portal (portal.candidaturas.example), servindo os caminhos de ambos nas mesmas portas.
//
// Uso:  java [-Dstub.keystore=stub.p12 -Dstub.storepass=changeit] stubs/CandidaturasStub.java [porta-http] [porta-https] [pasta]
//       por omissão 80, 443 e ./stub-data; porta-https 0 = sem https (e sem -Dstub.keystore também não há https).
//
//  POST /atend-cand/atend_crypt.php  (multipart/form-data: ficheiro, nif, aviso, T_subst)
//       guarda <pasta>/<T>.zip e <pasta>/<T>.txt e responde a referência provisória T#########-########
//  GET  /validacoes/validaSubmissaoCandidatura/{nif}/{aviso}/{yyyy.MM.dd-HH:mm:ss}  ->  "0" | "ano:<ano>" | "1"
//  GET  /validacoes/formDownloadIncrement/{aviso}/{versao}                          ->  contagem de descargas

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Year;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CandidaturasStub
{
  static File dados;
  static long recebidas;                                  // contador de recepções
  static Set<String> enviadas = new HashSet<>();          // "nif/aviso" já recebidos
  static Map<String, Integer> descargas = new HashMap<>(); // "aviso/versao" -> contagem

  public static void main(String[] args) throws Exception
  {
    int http = args.length > 0 ? Integer.parseInt(args[0]) : 80;
    int https = args.length > 1 ? Integer.parseInt(args[1]) : 443;
    dados = new File(args.length > 2 ? args[2] : "stub-data");
    dados.mkdirs();
    String[] zips = dados.list((d, n) -> n.endsWith(".zip"));
    recebidas = zips.length;

    HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), http), 0);
    caminhos(s);
    s.start();
    String msg = "CandidaturasStub a escutar: http " + s.getAddress().getPort();

    String ks = System.getProperty("stub.keystore");
    if (https != 0 && ks == null) System.out.println("Sem -Dstub.keystore: https desligado");
    if (https != 0 && ks != null)
    {
      char[] pw = System.getProperty("stub.storepass", "changeit").toCharArray();
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(KeyStore.getInstance(new File(ks), pw), pw);
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(kmf.getKeyManagers(), null, null);
      HttpsServer t = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), https), 0);
      t.setHttpsConfigurator(new HttpsConfigurator(ctx));
      caminhos(t);
      t.start();
      msg += ", https " + t.getAddress().getPort();
    }
    System.out.println(msg + ", dados em " + dados.getAbsolutePath());
  }

  static void caminhos(HttpServer s)
  {
    s.createContext("/atend-cand/atend_crypt.php", CandidaturasStub::receber);
    s.createContext("/validacoes/validaSubmissaoCandidatura/", CandidaturasStub::validar);
    s.createContext("/validacoes/formDownloadIncrement/", CandidaturasStub::descarga);
  }

  // recepção de uma candidatura
  static void receber(HttpExchange x) throws IOException
  {
    byte[] corpo = x.getRequestBody().readAllBytes();
    String ct = x.getRequestHeaders().getFirst("Content-Type");
    if (ct == null) ct = "";
    Matcher mb = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
    if (!x.getRequestMethod().equals("POST") || !ct.startsWith("multipart/form-data") || !mb.find())
    {
      responder(x, 400, "Pedido inválido: esperava-se um POST multipart/form-data.");
      return;
    }
    Map<String, String> campos = new HashMap<>();
    byte[] ficheiro = null;
    for (String parte : new String(corpo, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + mb.group(1))))
    {
      int i = parte.indexOf("\r\n\r\n");
      Matcher mn = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(parte);
      if (i < 0 || !mn.find() || mn.start() > i) continue;
      String v = parte.substring(i + 4);
      if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
      if (parte.substring(0, i).contains("filename=")) ficheiro = v.getBytes(StandardCharsets.ISO_8859_1);
      else campos.put(mn.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
    }
    if (ficheiro == null || ficheiro.length == 0)
    {
      responder(x, 400, "Pedido inválido: a candidatura não traz ficheiro.");
      return;
    }
    String nif = campos.getOrDefault("nif", ""), aviso = campos.getOrDefault("aviso", "");
    String subst = campos.getOrDefault("T_subst", "");
    String T;
    synchronized (CandidaturasStub.class)
    {
      T = String.format("T%09d-%08d", System.currentTimeMillis() / 1000 - 1000000000L, ++recebidas);
      Files.write(new File(dados, T + ".zip").toPath(), ficheiro);
      Files.write(new File(dados, T + ".txt").toPath(), ("recebida=" + new Date() + "\nnif=" + nif + "\naviso=" + aviso
          + "\nT_subst=" + subst + "\n").getBytes(StandardCharsets.UTF_8));
      if (!nif.isEmpty()) enviadas.add(nif + "/" + aviso);
    }
    System.out.println("Recebida " + T + " nif=" + nif + " aviso=" + aviso + " T_subst=" + subst + " (" + ficheiro.length + " bytes)");
    responder(x, 200, T);
  }

  // verificação antes da submissão: "0" = já submetida, "ano:<ano>" = ano do sistema errado, "1" = ok
  static void validar(HttpExchange x) throws IOException
  {
    String[] p = x.getRequestURI().getPath().substring(x.getHttpContext().getPath().length()).split("/", -1);
    if (p.length < 3)
    {
      responder(x, 400, "Esperado /{nif}/{aviso}/{yyyy.MM.dd-HH:mm:ss}");
      return;
    }
    String ano = "" + Year.now().getValue();
    boolean ja;
    synchronized (CandidaturasStub.class) { ja = enviadas.contains(p[0] + "/" + p[1]); }
    responder(x, 200, ja ? "0" : !p[2].startsWith(ano) ? "ano:" + ano : "1");
  }

  // contagem de descargas do formulário
  static void descarga(HttpExchange x) throws IOException
  {
    String k = x.getRequestURI().getPath().substring(x.getHttpContext().getPath().length());
    int n;
    synchronized (CandidaturasStub.class) { n = descargas.merge(k, 1, Integer::sum); }
    responder(x, 200, "" + n);
  }

  static void responder(HttpExchange x, int cod, String txt) throws IOException
  {
    byte[] b = txt.getBytes(StandardCharsets.UTF_8);
    x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
    x.sendResponseHeaders(cod, b.length);
    try (OutputStream o = x.getResponseBody()) { o.write(b); }
    x.close();
  }
}
