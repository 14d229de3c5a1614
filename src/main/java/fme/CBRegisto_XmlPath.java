package fme;

// Registo sem campos: só marca um elemento no XML (ex.: "Eleg")
class CBRegisto_XmlPath extends CBRegisto
{ CBRegisto_XmlPath(String tag)
  { this.tag = tag;
  }
}
