/*
 * Holds one table column's settings: tag, display name, validator, flags and auto-calculation
 * text.
 */
package fme;

 class CHTabColModel {
	String col_tag;
	String col_name;
	CFType vld;
	String autocalc;
	boolean disable_row_calc;
	boolean xml_enabled;
	boolean editable;
	boolean visible;
	int t_col;
	boolean is_check;
	ColType col_type;

	CHTabColModel(String _tag, String _name,boolean _xml,boolean _editable, boolean _visible, CFType _v) {
		col_tag=_tag;
		// The name is wrapped in HTML so that a Swing header renders it centred.
		col_name="<html><div align='center'>"+_name+"</div></html>";
		xml_enabled=_xml;
		editable=_editable;
		visible=_visible;
		vld=_v;
		autocalc=null;
		disable_row_calc=false;
		is_check=false;
	}


}
