/*
 * A pasted single space becomes empty; otherwise the column validator, if set, normalises or
 * blanks the text.
 */
package fme;

 class ColTypeText extends ColType {
	CHTabColModel col;

	public ColTypeText(CHTabColModel _col) {
		col=_col;
	}

	String pasteValidate(String txt,int row) {
		if(txt.equals(" ")) return "";
		if(col.vld==null) return txt;
		return col.vld.setText(txt)? col.vld.getString() : "";
	}
}
