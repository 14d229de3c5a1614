package fme;

// Base dos elementos que se gravam e lêem em XML (CBData, registos e tabelas)
class XMLDataHandler
{
  /**
   * Element name XMLParser uses to route reading and to wrap the xmlPrint output.
   */
  String tag = "";

  /**
   * Returns the inner content only; the caller writes the enclosing tags.
   */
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
