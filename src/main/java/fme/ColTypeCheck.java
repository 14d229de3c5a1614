/*
 * Turns pasted text into check values: any listed yes-word, ignoring case, gives "1", anything
 * else gives empty.
 */
package fme;

import java.util.Vector;

 class ColTypeCheck extends ColType {

	
	String pasteValidate(String txt,int row) {
		Vector<String> opt = new Vector<String>();
		opt.add("s");
		opt.add("sim");
		opt.add("t");
		opt.add("true");
		opt.add("1");
		opt.add("v");
		opt.add("verdadeiro");
		return opt.contains(txt.toLowerCase())? "1" : "";
	}
}
