package fme;

// Base de todos os elementos que se gravam e lêem em XML:
// CBData (o cabeçalho), os registos (CBRegisto) e as tabelas (CBTabela).
// O XMLParser chama xmlBegin/xmlValue/xmlEnd com o caminho completo
// (ex.: "//AgroInd/Operacao/nuts2") de cada elemento lido.
class XMLDataHandler
{
  String tag = "";

  public String xmlPrint()
  {
    return "";
  }

  public void xmlBegin(String path)
  {
  }

  public void xmlValue(String path, String tag, String v)
  {
  }

  public void xmlEnd(String path)
  {
  }
}
