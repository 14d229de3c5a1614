/*
 * Reads the configuration XML with SAX and tracks the ancestor path to decide what each leaf's
 * text means. Leaf text under tabelas and hconfig goes into shared static maps, and CTabelas reads
 * those maps for table names. Each closing reg element registers a page in fmeFrame.Paginas: in
 * normal mode by reflecting a Frame_ class, in reload mode by reusing a page already loaded. A
 * leaf is an element opened and closed with no child between, and status 1 marks it.
 */
package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CParseConfig extends DefaultHandler {
	static HashMap<String,String> tabelas=new HashMap<String,String>();  // TABELAS CONFIG
	static HashMap<String,String> hconfig=new HashMap<String,String>();
	StringBuffer textBuffer;
	static final int MODE_NORMAL=0;
	static final int MODE_RELOAD=1;
	int status;
	int mode;
	String a_tag;
	/**
	 * Holds the ancestors of the current element, not the element itself; because it starts as
	 * "/", paths begin with "//", e.g. "//fme-config/paginas/reg".
	 */
	String path=new String("/");
	String pagina;
	String classe;
	String titulo;
	HashMap<String,String> params=null;

	public CParseConfig() {
		this(MODE_NORMAL);
	}
	public CParseConfig(int mode) {
		status=0;
		this.mode=mode;
	}

	void _path_grow(String tag) {
		path=path+"/"+tag;
	}

	void _path_back(String tag) {
		path=path.substring(0,path.length()-tag.length()-1);
	}
	@Override
	public void startDocument() throws SAXException {


	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		// Opening a child while the parent is still pending moves the parent into the path.
		if(status==1) _path_grow(a_tag);
		a_tag=qName;
		status=1;
		textBuffer=null;
	}

	@Override
	public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
		if(status==1 && qName==a_tag) {
			String v = textBuffer==null? "" : textBuffer.toString();
			if(path.equals("//fme-config/paginas/reg") && qName.equals("pagina")) { pagina=v; }
			if(path.equals("//fme-config/paginas/reg") && qName.equals("classe")) { classe=v; }
			// params is only created here, so each reg's titulo must come before its params block.
			if(path.equals("//fme-config/paginas/reg") && qName.equals("titulo")) { params=new HashMap<String,String>();titulo=v; }
			if(path.equals("//fme-config/paginas/reg/params")) { params.put(qName, v); }
			if(path.equals("//fme-config/tabelas")) { tabelas.put(qName,v); }
			if(path.equals("//fme-config/hconfig")) { hconfig.put(qName,v); }
		}

		if(status==0) {
			if(path.equals("//fme-config/paginas/reg")) {
				try {
					if(mode != MODE_NORMAL) {
						for(int i=0;i<fmeFrame.Load.size(); i++) {
							fmePagina t=fmeFrame.Load.elementAt(i); 
							if(t.tag.equals(pagina)) {
								fmeFrame.Paginas.add(t.frame,pagina,titulo);
								((Pagina_Base)t.frame).set_params(params);
								break;
							}
						}
					}
					else {
						Object p=Class.forName("fme.Frame_"+classe).newInstance();
						Dimension d = ((Pagina_Base)p).getSize();
						((JInternalFrame)p).setPreferredSize(d);
						fmeFrame.Paginas.add((JInternalFrame)p,pagina,titulo);
						((Pagina_Base)p).set_params(params);
					}
				}
				catch(Exception e) { e.printStackTrace(); JOptionPane.showMessageDialog(null, "Config ("+classe+"):" +e.toString()); }
			}
			if(path.equals("//fme-config/hconfig")) { CBData.hconfig(); }
			// Strips "/"+tag: from "//fme-config/paginas" with tag paginas, 8 characters go,
			// leaving "//fme-config".
			_path_back(qName);
		}
		status=0;
		textBuffer=null;
	}

	@Override
	public void characters(char buf[], int offset, int len) throws SAXException {
		String s = new String(buf, offset, len);
		if (textBuffer == null) {
			textBuffer = new StringBuffer(s);
		} else {
			textBuffer.append(s);
		}
	}

}
