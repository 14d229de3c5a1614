/*
 * Backs the table of investment plots on the "LocInv" page. updateUI defines 30 model columns and
 * chooses the 13 that get editors and header titles. on_update keeps each code column in step with
 * its description column, pushes local numbers and tipology across rows, and sums intervention
 * area by region to fill the nuts2, nuts3 and prof fields of CBData.Operacao. The validar* methods
 * report row and numbering errors into a CHValid_Grp. The methods share the inherited row vector
 * dados, the handler and the page PAG, and updateUI does nothing until the constructor has found
 * the page and set started.
 */
package fme;

import java.util.Vector;

class CBTabela_predios extends CBTabela {
	/**
	 * Running total of area for one grouping name, used by onUpdateConcelho to sum rows by region;
	 * two instances count as equal when their names match, whatever their areas.
	 */
	class myType {
		public myType(String nome, String area) {
			this._nome = nome;
			this._area = _lib.to_double(area);

		}

		String _nome = "";
		double _area = 0.0;

		public String getName() {
			return _nome;
		}

		public String getArea() {
			return _lib.to_string(_area);
		}

		/**
		 * Adds the other entry's area into this one, changing this entry, and returns the new
		 * total as text; for example 2.5 plus 1.5 leaves _area at 4.0.
		 */
		public String add(myType m) {
			_area += _lib.to_double(m.getArea());
			return _lib.to_string(_area);
		}

		boolean isEqual(myType m) {
			if (m.getName().equals(_nome))
				return true;
			return false;
		}

		/**
		 * Strictly greater, so when two groups tie the loops in onUpdateConcelho keep the one seen
		 * first.
		 */
		boolean biggerThan(myType t) {
			if (_area > _lib.to_double(t.getArea()))
				return true;
			return false;
		}
	}

	@Override
	public String getPagina() {
		return "localInv";
	}
	/**
	 * Page that owns the JTable and scroll pane; every other method reads it, so they all rely on
	 * the constructor having found the page.
	 */
	Frame_LocInv 			PAG = null;
	/**
	 * Last zif flag given to updateUI, so updateUIForScreen can rebuild the table with the same
	 * setting.
	 */
	boolean				temzif = false;

	/**
	 * Construtor
	 */
	CBTabela_predios() {
		super();

		tag = "Predios";
		PAG = (Frame_LocInv) fmeFrame.Paginas.getPage("LocInv");

		// Without the page, the rest of setup is skipped, including started, the key listener and
		// the column setup.
		if (PAG == null)
			return;
		PAG.getJTable_predios().setName("preds_Tabela");
		// Must be set before updateUI, which returns at once while started is false.
		this.started = true;

		PAG.getJTable_predios().addKeyListener(new TableKeyListener(this));

		// Actualizar invariantes
		updateUI(false);
		init_dados(14);
	}

	/**
	 * Limits the parish combo to parishes whose column 2 equals the row's concelho code, then
	 * fills it with the row's current parish passed in; with no concelho it calls clear_combo
	 * instead of filtering.
	 */
	void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) {
		String freguesia = this.getColValue("freguesia", row);
		String concelho = this.getColValue("concelho", row);

		if (concelho.length() == 0)
			CTabelas.FreguesiasF1.clear_combo();
		else
			CTabelas.FreguesiasF1.set_filter(2, concelho);
		CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
	}

	/**
	 * Maps the row's id_prof to a sub-region code (PROF column 2) and that code to a description
	 * (SubRegiao column 1); the code filters the combo and the description is passed as the
	 * current value.
	 */
	void _filter_populate_subregiao(SteppedComboBox cboFiltered, int row) {
		String prof = this.getColValue("id_prof", row);
		String subcod = CTabelas.PROF.lookup(2, prof, 2);
		String subReg = CTabelas.SubRegiao.lookup(2, subcod, 1);

		if (subcod.length() == 0)
			CTabelas.SubRegiaoF1.clear_combo();
		else
			CTabelas.SubRegiaoF1.set_filter(2, subcod);
		CTabelas.SubRegiaoF1._populateComboBox(cboFiltered, subReg);
	}

	/**
	 * Returns the tipo_invest code of the first row with local l whose tipology description is
	 * filled, or "" when no row matches.
	 */
	String getTipologiaFromLocal(String l) {
		String v = new String("");
		for (int i = 0; i < dados.size(); i++) {
			if (getColValue("n_local", i).equals(l) && !getColValue("tipo_invest_d", i).equals(""))
				return getColValue("tipo_invest", i);
		}
		return v;
	}

	/**
	 * Print layout: swaps back the plain header and sets fixed pixel widths on the 13 view columns
	 * 0 to 12. These are view positions, not indexes into cols.
	 */
	void updateUIForPrint() {
		PAG.resetJTable_prediosHeaderUI();

		init_handler(PAG.getJTable_predios());
		handler.width = PAG.getJScrollPane_preds().getWidth();

		PAG.getJTable_predios().getTableHeader().getColumnModel()
				.getColumn(0).setWidth(50);
		PAG.getJTable_predios().getTableHeader().getColumnModel()
				.getColumn(1).setWidth(120);
		PAG.getJTable_predios().getTableHeader().getColumnModel()
				.getColumn(2).setWidth(120);
		PAG.getJTable_predios().getTableHeader().getColumnModel()
				.getColumn(3).setWidth(120);
		PAG.getJTable_predios().getTableHeader().getColumnModel()
				.getColumn(4).setWidth(60);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
				.getColumn(5).setWidth(100);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(6).setWidth(110);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(7).setWidth(50);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(8).setWidth(35);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(9).setWidth(35);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(10).setWidth(35);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(11).setWidth(35);

		PAG.getJTable_predios().getTableHeader().getColumnModel()
		.getColumn(12).setWidth(100);		
	}

	/**
	 * Dado que o modo de configuração da tabela é diferente para o ecrã e para
	 * a impressão, esta forma de forçar a regeneração da tabela, baseada na
	 * mesma técnica da função updateUI, é efectivamente um "hack".
	 */
	void updateUIForScreen() {
		updateUI(temzif, false);
	}

	void updateUI(boolean _zif) {
		updateUI(_zif, false);
	}

	/**
	 * Actualiza o Interface da lista de prédios
	 * 
	 */
	void updateUI(boolean _zif, boolean printMode) {
		if (!started) {
			return;
		}

		temzif = _zif;
		int zif = _zif ? 1 : 0;

		// One entry per data column; getMask builds a 30-character mask, one character for each of
		// these entries.
		cols = new CHTabColModel[30];
		cols[0] = new CHTabColModel("n_local", "Local", true, true,
				true, CFLib.VLD_INT);

		cols[1] = new CHTabColModel("tipo_invest", "", true, true,
				false, null);
		cols[2] = new CHTabColModel("tipo_invest_d", "Tipologia", true,
				true, true, null);
		cols[3] = new CHTabColModel("idp", "<html>Id_P</html>", 
				true, false, false, CFLib.VLD_INT);
		
		cols[4] = new CHTabColModel("num", "N.º", 
				false, false, false, CFLib.VLD_INT);			

		cols[5] = new CHTabColModel("concelho", "", true, true, false,
				null);
		cols[6] = new CHTabColModel("concelho_d", "Concelho", true, true,
				true, null);
		cols[7] = new CHTabColModel("freguesia", "", true, true,
				false, null);  
		cols[8] = new CHTabColModel("freguesia_d", "Freguesia", true,
				true, true, null);
		cols[9] = new CHTabColModel("tipoRegisto", "", true, true,
				false, null);
		cols[10] = new CHTabColModel("tipoRegisto_d", "Tipo Registo", true, true,
				false, null);
		cols[11] = new CHTabColModel("artigos", "Descrição", true,
				true, false, null);
		
		cols[12] = new CHTabColModel("f_explora", null, true, true,
				false, null);		
		cols[13] = new CHTabColModel("f_explora_d", "<html>Forma de<br>exploração</html>",
				true, true, false, null);		
		
		cols[14] = new CHTabColModel("areainterv", "Área (ha)", true,
				true, true, CFLib.VLD_VALOR_S);
		
		cols[15] = new CHTabColModel("id_prof", null, true,
				true, false, null);
		
		cols[16] = new CHTabColModel("prof", "PROF", true,
				false, true, null);
		
		cols[17] = new CHTabColModel("id_subreg_prof", null, true,
				true, false, null);
		
		cols[18] = new CHTabColModel("subreg_prof", "<html>Sub - Região<br>homogénea</html>",
				true, true, true, null);
		
		cols[19] = new CHTabColModel("reg_flor", "<html>Regime<br>Florestal</html>",
				true, true, true, null);		cols[19].is_check=true;
		
		cols[20] = new CHTabColModel("zif", "<html>ZIF</html>",
				true, false, false, null);		cols[20].is_check=true;
				
		
		cols[21] = new CHTabColModel("ren", "REN", true, true,
				true, null);		cols[21].is_check=true;
		
		cols[22] = new CHTabColModel("area_proteg", "<html>RNAP</html>", true,
				true, true, null);		cols[22].is_check=true;
		
		cols[23] = new CHTabColModel("zec", "<html>ZEC</html>", true, true,
				true, null);		cols[23].is_check=true;
		
		cols[24] = new CHTabColModel("zpe", "<html>ZPE</html>", 
				true, true, true, null);		cols[24].is_check=true;
		
		cols[25] = new CHTabColModel("geo", "<html>GEO</html>", 
				true, false, false, null);		cols[25].is_check=true;
				
		cols[26] = new CHTabColModel("geo_dir", "Cartografia [GEO]", 
				true, true, false, null);
		
		cols[27] = new CHTabColModel("nome_prop", "<html>Nome <br>do<br>Proprietário</html>", true,
				true, false, null);
		
		cols[28] = new CHTabColModel("nif_prop", "NIF", true,
				true, false, CFLib.VLD_NIF);
		
		cols[29] = new CHTabColModel("nparcelario", "N.º P3 PINV", true,
				true, true, null);

		// The handler must be bound to the table before the set_col_* calls below, which configure
		// it.
		init_handler(PAG.getJTable_predios());
		handler.width = PAG.getJScrollPane_preds().getWidth();

		// Grouped header only on screen. In print mode the header comes from
		// resetJTable_prediosHeaderUI in updateUIForPrint.
		if (!printMode) {
			this.ui = new GroupableTableHeaderUI();
			ui.setH(6, PAG.getJTable_predios());
			ui.add_col(0, 0, 1, 6, "<html>Nº<br>Local</html>");
			ui.add_col(1, 0, 1, 6, "<html>Tipologia</html>");
			
			// Columns 2 and 3 share a title placed at row 0, with Concelho and Freguesia added
			// beneath it at row 4; other titles are added at row 0 with the same height value 6
			// passed to setH.
			ui.add_col(2, 0, 2, 4, "<html>Prédios rústicos objecto do investimento</html>");
			ui.add_col(2, 4, 1, 2, "<html>Concelho</html>");
			ui.add_col(3, 4, 1, 2, "<html>Freguesia</html>");
			
			ui.add_col(4, 0, 1, 6, "<html>Área<br>intervenção</html>");
			ui.add_col(5, 0, 1, 6, "<html>PROF</html>");
			
			ui.add_col(6, 0, 1, 6, "<html>Sub-Região<br>homogénea</html>");
			ui.add_col(7, 0, 1, 6, "<html>Regime<br>Florestal</html>");	
			
			ui.add_col(8, 0, 1, 6, "<html>REN</html>");
			ui.add_col(9, 0, 1, 6, "<html>RNAP</html>");
			ui.add_col(10, 0, 1, 6, "<html>ZEC</html>");
			ui.add_col(11, 0, 1, 6, "<html>ZPE</html>");
			
			ui.add_col(12, 0, 1, 6, "<html>N.º P3 PINV</html>");
			
			
			
			PAG.getJTable_predios().getTableHeader().setUI(
					ui);
		}

		// These 13 calls take model indexes into cols, and they match the 13 header groups and the
		// 13 print widths. The combo columns are the _d description columns, whose edits on_update
		// turns back into codes.
		handler.set_col_text(0, 0.06, "C");
		handler.set_col_comboF(2, 0.20, null, CTabelas.TipoFlorF1, 1, 450);
		handler.set_col_comboS(6, 0.12, null, CTabelas.Concelhos, 1, 150);
		handler.set_col_comboF(8, 0.12, null, CTabelas.FreguesiasF1, 1, 150);
		handler.set_col_text(14, 0.10, "R");
		handler.set_col_comboS(16, 0.10, null, CTabelas.PROF, 1, 100);
		handler.set_col_comboF(18, 0.11, null, CTabelas.SubRegiaoF1, 1, 100);
		
		handler.set_col_check(19, 0.10);
		handler.set_col_check(21, 0.06);
		handler.set_col_check(22, 0.10);
		handler.set_col_check(23, 0.15);
		handler.set_col_check(24, 0.1);
		
		handler.set_col_text(29, 0.25, "C");
	}

	/**
	 * Blanks both tipology code and description on every row whose code appears in v.
	 */
	void clearTipologia(Vector<String> v) {
		for (int i = 0; i < dados.size(); i++) {
			if (exists(v, getColValue("tipo_invest", i))) {
				setColValue("tipo_invest", i, "");
				setColValue("tipo_invest_d", i, "");
			}
		}
	}

	void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row) {
		String tipologia_d = getColValue("tipo_invest_d", row);

		// Tipology choices are restricted only when at least one of these five operations has a
		// value; otherwise the combo is cleared.
		if (!CBData.Operacao.getByName("rede_primaria_faixas").isEmpty()
				|| !CBData.Operacao.getByName("mosaicos_parcelas").isEmpty()
				|| !CBData.Operacao.getByName("const_pontos_agua").isEmpty()
				|| !CBData.Operacao.getByName("benef_pontos_agua").isEmpty() 
				|| !CBData.Operacao.getByName("rede_secundaria_faixas").isEmpty()) {

			// Each active operation sets its own decimal digit. For example, rede_primaria_faixas
			// plus const_pontos_agua gives 101, padded to "0000000000101", which is used as the
			// filter on column 3.
			long filter = 0;

			if (!CBData.Operacao.getByName("rede_primaria_faixas").isEmpty())
				filter += 1;
			if (!CBData.Operacao.getByName("mosaicos_parcelas").isEmpty())
				filter += 10;
			if (!CBData.Operacao.getByName("const_pontos_agua").isEmpty())
				filter += 100;
			if (!CBData.Operacao.getByName("benef_pontos_agua").isEmpty())
				filter += 1000;
			if (!CBData.Operacao.getByName("rede_secundaria_faixas").isEmpty())
				filter += 1000000;			

			StringBuilder sb = new StringBuilder();
			sb.append(filter);
			while (sb.length() < 13)
				sb.insert(0, "0");

			CTabelas.TipoFlorF1.set_filterProd(3, sb.toString());
		} else
			CTabelas.TipoFlorF1.clear_combo();

		CTabelas.TipoFlorF1._populateComboBox(cboFiltered, tipologia_d);
	}

	private boolean exists(Vector<String> v, String s) {
		for (String str : v) {
			if (str.equals(s))
				return true;
		}
		return false;
	}

	/**
	 * After the base delete, renumber idp within each local and refresh the PROF text field on the
	 * operation page.
	 */
	@Override
	boolean on_del_row() {
		if (!super.on_del_row())
			return false;

		numerarPredio();
		analisar();
		return true;
	}

	@Override
	boolean on_up_row() {
		if (!super.on_up_row())
			return false;

		numerarPredio();
		return true;
	}

	@Override
	boolean on_copy_row() {
		if (!super.on_copy_row())
			return false;

		numerarPredio();
		return true;
	}

	/**
	 * Numbers the non-empty rows 1, 2, 3 in order and gives empty rows ""; for example, rows
	 * filled, empty, filled become "1", "", "2".
	 */
	@Override
	void numerar(int nCol) {

		String[] velho = new String[dados.size()];
		String[] novo = new String[dados.size()];

		int n = 0;
		for (int i = 0; i < dados.size(); i++) {
			velho[i] = dados.elementAt(i)[nCol];
			novo[i] = isRowEmpty(i) ? "" : Integer.toString(++n);
			dados.elementAt(i)[nCol] = novo[i];
		}
	}

	/**
	 * Cascades one cell edit into its dependent columns, calling itself for derived codes. A
	 * concelho_d edit sets concelho, which sets id_prof, which sets prof and may clear the
	 * sub-region.
	 */
	@Override
	void on_update(String colname, int nRow, String v) {
		if (colname.equals("concelho_d")) {
			String concelho = CTabelas.Concelhos.lookup(1, v, 0);
			// Only a real change of concelho clears the parish, so choosing the same concelho
			// again keeps it.
			if (!concelho.equals(getColValue("concelho", nRow))) {
				setColValue("concelho", nRow, concelho);
				setColValue("freguesia_d", nRow, "");
				setColValue("freguesia", nRow, "");
				on_update("concelho", nRow, concelho);
			}
		}

		if (colname.equals("concelho")) {
			// Column 6 of the concelho table holds that concelho's PROF id.
			String id_prof = CTabelas.Concelhos.lookup(0, v, 6);
			setColValue("id_prof", nRow, id_prof);
			on_update("id_prof", nRow, id_prof);
		}
		
		if (colname.equals("id_prof")) {
			String prof=CTabelas.PROF.lookup(2, v, 1);
			// prof_d holds the old description, read before the overwrite, so a changed or empty
			// PROF clears the dependent sub-region code and description.
			String prof_d = getColValue("prof", nRow);
			setColValue("prof", nRow, prof);
			if (prof.equals("") || !prof_d.equals(getColValue("prof", nRow))) {
				setColValue("subreg_prof", nRow, "");
				setColValue("id_subreg_prof", nRow, "");
			}
		}

		// The description is resolved in the filtered parish table, while the reverse lookup below
		// uses the full Freguesias table.
		if (colname.equals("freguesia_d")) {// update GUI
			String freguesia = CTabelas.FreguesiasF1.lookup(1, v, 0);
			setColValue("freguesia", nRow, freguesia);
		}
		if (colname.equals("freguesia")) {// updateINTERNAL
			String freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
			setColValue("freguesia_d", nRow, freguesia_d);
		}

		if (colname.equals("tipoRegisto_d")) {
			String tipoRegisto = CTabelas.Tipo.lookup(1, v, 0);
			setColValue("tipoRegisto", nRow, tipoRegisto);
		}
		
		if (colname.equals("f_explora_d")) {
			String f_explora = CTabelas.Fexploracao.lookup(1, v, 0);
			setColValue("f_explora", nRow, f_explora);
		}	

		if (colname.equals("subreg_prof")) {
			String subreg = CTabelas.SubRegiao.lookup(1, v, 0);
			setColValue("id_subreg_prof", nRow, subreg);
		}

		// geo is "1" when a cartography path is entered and "" when it is cleared.
		if (colname.equals("geo_dir")) {
			setColValue("geo", nRow, v.length() == 0 ? "" : "1");
		}
		// Concelho edits also reach here through the recursive id_prof call, so any change of
		// location or area reruns the region totals.
		if (colname.equals("areainterv") || colname.equals("id_prof"))
			onUpdateConcelho();
		
		// A row given a local that already exists takes its tipology from the first other row with
		// that local. Clearing the local also clears idp, and numerarPredio then renumbers idp for
		// all rows.
		if (colname.equalsIgnoreCase("n_local")) {
			if (!v.equals("")) {
				for (int i = 0; i < dados.size(); i++) {
					if (getColValue("n_local", i).equals(v) && nRow != i) {
						setColValue("tipo_invest_d", nRow, getColValue(
								"tipo_invest_d", i));
						setColValue("tipo_invest", nRow, getColValue(
								"tipo_invest", i));
						break;
					}
				}
			} else {
				setColValue("idp", nRow, "");
			}
			numerarPredio();
		}

		// A tipology applies to a whole local: every row sharing this non-empty n_local gets the
		// same code and description.
		if (colname.equals("tipo_invest_d")) {
			String tipologia = CTabelas.TipoFlor.lookup(1, v, 0);
			setColValue("tipo_invest", nRow, tipologia);

			analisarTipo();

			String loc = getColValue("n_local", nRow);
			for (int i = 0; i < dados.size(); i++) {
				if ((getColValue("n_local", i)).equals(loc)
						&& !getColValue("n_local", i).equals("")) {
					setColValue("tipo_invest", i, tipologia);
					setColValue("tipo_invest_d", i, v);
				}
			}
		}
		if (colname.equals("area_proteg")) {
			boolean tester = false;
			for (int i = 0; i < dados.size(); i++) {
				if (!isRowEmpty(i) && getColValue("area_proteg", i).equals("1"))
					tester = true;
			}
		}
		// Repaint so the derived cells set above are shown.
		handler.j.repaint();
	}

	/**
	 * Runs three passes that group all rows and sum areainterv per group: by Concelhos column 5
	 * for NUTS II, by column 2 for NUTS III, and by the prof description. The largest group wins.
	 * For example, rows A 3.0, B 2.0 and A 1.5 give A 4.5 against B 2.0, so A is chosen. Results
	 * are written only once CBData.Operacao has started.
	 */
	void onUpdateConcelho() {
		// NUTS II
		Vector<myType> drap = new Vector<myType>();
		double area = 0;
		int pos = -1;
		myType m = null;
		for (int i = 0; i < dados.size(); i++) {
			String d = CTabelas.Concelhos.lookup(0,
					getColValue("concelho", i), 5);
			m = new myType(d, (getColValue("areainterv", i)));
			if (drap.isEmpty())
				drap.add(m);
			else {
				pos = isIn(m, drap);
				if (pos != -1) {
					// add changes the entry stored in the vector; the new row entry m is then
					// dropped.
					drap.elementAt(pos).add(m);
				} else
					drap.add(m);
			}
		}

		if (!drap.isEmpty()) {
			myType big = drap.firstElement();
			for (myType t : drap)
				if (t.biggerThan(big)) {
					big = t;
				}
			if (CBData.Operacao.started)
				CBData.Operacao.getByName("nuts2").setStringValue(
						CTabelas.NUTS_II.getDesign(big.getName()));
		}

		// NUTS III
		Vector<myType> nuts = new Vector<myType>();
		pos = -1;
		m = null;
		for (int i = 0; i < dados.size(); i++) {
			String d = CTabelas.Concelhos.lookup(0,
					getColValue("concelho", i), 2);
			m = new myType(d, (getColValue("areainterv", i)));
			if (nuts.isEmpty())
				nuts.add(m);
			else {
				pos = isIn(m, nuts);
				if (pos != -1) {
					nuts.elementAt(pos).add(m);
				} else
					nuts.add(m);
			}
		}

		if (!nuts.isEmpty()) {
			myType big = nuts.firstElement();
			for (myType t : nuts)
				if (t.biggerThan(big)) {
					big = t;
				}
			if (CBData.Operacao.started)
				CBData.Operacao.getByName("nuts3").setStringValue(
						CTabelas.NUTS_III.getDesign(big.getName()));
		}

		// PROF
		Vector<myType> prof = new Vector<myType>();
		pos = -1;
		m = null;
		
		for (int i = 0; i < dados.size(); i++) {
			String d = getColValue("prof", i);
			m = new myType(d, getColValue("areainterv", i));
			if (prof.isEmpty())
				prof.add(m);
			else {
				pos = isIn(m, prof);
				if (pos != -1) {
					prof.elementAt(pos).add(m);
				} else
					prof.add(m);
			}
		}
		
		if (!prof.isEmpty()) {
			myType big = prof.firstElement();
			for (myType t : prof)
				if (t.biggerThan(big)) {
					big = t;
				}
			if (CBData.Operacao.started) 
				CBData.Operacao.getByName("prof").setStringValue(big.getName());
		}			
	}

	/**
	 * Index of the first entry with the same name as t, or -1 when there is none or v is empty.
	 */
	int isIn(myType t, Vector<myType> v) {
		int count = 0;
		for (myType type : v) {
			if (t.isEqual(type))
				return count;
			count++;
		}
		return -1;
	}

	/**
	 * Sets idp to a running count within each local; for example, locals 1, 2, 1 give idp 1, 1, 2.
	 * The counter array is sized by getMax("n_local"), so index local-1 stays in range as long as
	 * that is the column's largest value. Rows with an empty or non-positive local keep their idp.
	 */
	private void numerarPredio() {
		int[] loc = new int[(int) getMax("n_local")];
		int local = 0;
		for (int i = 0; i < dados.size(); i++) {
			local = (int) _lib.to_double(getColValue("n_local", i));
			if (local > 0)
				setColValue("idp", i, _lib.to_string(++loc[local - 1]));
		}
	}

	private void analisarTipo() {
		boolean isBeneficiacao = false, isReconversao = false, isInstalacao = false;
		if (!isEmpty()) {
			for (int i = 0; i < dados.size(); i++) {
				if (!isRowEmpty(i) && !isColEmpty("tipo_invest_d")) {
					String code = getColValue("tipo_invest", i);
					if (code.equals("03"))
						isBeneficiacao = true;
					else if (code.equals("01"))
						isReconversao = true;
					else if (code.equals("05"))
						isInstalacao = true;
				}
			}
		}
	}

	/**
	 * Puts the prof description of the row with the largest area, among rows that have both area
	 * and id_prof, into the operation page's PROF field. Ties keep the earlier row, and the field
	 * is blanked when no area is above zero.
	 */
	private void analisar() {
		double currMax = 0;
		String prof = "";

		if (!isEmpty()) {
			for (int i = 0; i < dados.size(); i++) {
				if (!isRowEmpty(i)
						&& getColValue("areainterv", i).length() != 0
						&& getColValue("id_prof", i).length() != 0) {
					double area = _lib.to_double(getColValue("areainterv", i));
					if (area > currMax) {
						currMax = area;
						prof = getColValue("prof", i);
						((CBData.Operacao.PAG).getJTextField_Prof())
								.setText(prof);
					}
				}
			}
		}
		if (currMax == 0)
			((CBData.Operacao.PAG).getJTextField_Prof()).setText("");
	}

	/**
	 * Builds the tipology codes expected from the chosen sub-actions: a2331_1 to a2331_4 give "01"
	 * to "04", a2332 gives "12", and a2333_1 and a2333_2 give "05" and "06". Codes found in the
	 * table are removed, and each code left is reported by its description.
	 */
	CHValid_Grp validar233(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Subacções 2.3.1");

		int a2331_invs = 4, a2333_invs = 2;
		String val = "";
		Vector<String> v = new Vector<String>();
		for (int i = 1; i <= a2331_invs; i++) {
			if (!CBData.Operacao.getByName("a2331_" + i).isEmpty()) {
				val = _lib.to_string(i);
				// 0 + val concatenates with a String, so it prefixes "0": i = 3 gives "03".
				v.add(val.length() == 1 ? 0 + val : val);
			}
		}
		if (!CBData.Operacao.getByName("a2332").isEmpty())
			v.add("12");
		for (int i = 1; i <= a2333_invs; i++)
			if (!CBData.Operacao.getByName("a2333_" + i).isEmpty()) {
				val = _lib.to_string(i + a2331_invs);
				v.add(val.length() == 1 ? 0 + val : val);
			}

		for (int i = 0; i < dados.size(); i++) {
			if (!getColValue("tipo_invest", i).equals("")
					&& v.contains(getColValue("tipo_invest", i))) {
				v.removeElement(getColValue("tipo_invest", i));
			}
		}
		for (String s : v) {
			val = CTabelas.TipoFlor.lookup(0, s, 1);
			err_list.add_msg(new CHValid_Msg("sub", "Tipologia " + val
					+ " - não introduzida"));
		}
		return err_list;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		// Commits any cell still being edited, so the checks below see its value.
		handler.stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Caracterização da Localização dos Investimentos");
		if (this.isEmpty()) {
			err_list.add_msg(new CHValid_Msg("localInv", "Lista vazia"));
		}
		for (int i = 0; i < dados.size(); i++) {
			// Mask positions marked R fall on n_local, tipo_invest_d, concelho_d, freguesia_d,
			// areainterv, prof and subreg_prof.
			String mask = getMask(i);
			TabError[] e = isIncompletAll(i, mask);
			for (int ii = 0; e != null && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet",
						e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row,
						e[ii].col));
			}
			int local = (int) _lib.to_double(getColValue("n_local", i));
			boolean dontHaveGeo = true;

			if (local != 0)
				for (int j = 0; j < dados.size(); j++) {
					if ((int) _lib.to_double(getColValue("n_local",
							j)) == local
							&& getColValue("geo", j).equals("1")) {
						dontHaveGeo = false;
						break;
					}
				}
		}
		
		// Each non-empty row needs 9 followed by 12 more digits, optionally followed by "-" and 3
		// digits, for example "9123456789012" or "9123456789012-001".
		for (int k = 0; k != dados.size(); k++) {
			if (!isRowEmpty(k) 
					&& (!getColValue("nparcelario", k).matches("9\\d{12}")
					&&  !getColValue("nparcelario", k).matches("9\\d{12}-\\d{3}"))) {
				err_list.add_msg(new CHValid_Msg("nparcelario", "Linha " + (k + 1)
						+ ": Formato de N.º P3 PINV, deve começar por 9 e ter 13 dígitos ou 13 dígitos - (traço) 3 dígitos", k, this.getColIndex("nparcelario")));
			}
		}

		return err_list;
	}

	/**
	 * Checks that locals appear in order starting at 1: each new non-empty value must be the
	 * previous one plus 1, and repeating the current one is allowed. For example, 1, 1, 2 passes,
	 * while 1, 3 or 1, 2, 1 fails. It stops at the first error, which points at column 0 of that
	 * row. The comparison is textual against _lib.to_string of the next number.
	 */
	CHValid_Grp validar4(CHValid_Grp err_list) {
		handler.stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Caracterização da Localização dos Investimentos");

		String local = "0";
		if (!dados.isEmpty()) {
			for (int i = 0; i < dados.size(); i++) {
				if (!getColValue("n_local", i).equalsIgnoreCase("")
						&& !getColValue("n_local", i).equalsIgnoreCase(local)) {
					if (getColValue("n_local", i).equalsIgnoreCase(
							_lib.to_string(_lib.to_double(local) + 1))) {
						local = _lib.to_string(_lib.to_double(local) + 1);
						continue;
					} else {
						err_list.add_msg(new CHValid_Msg(
								new TabError(i, 0, ""),
								"Local - Não se encontra coerente a numeração"));
						return err_list;
					}
				}
			}
		} else
			return err_list;

		return err_list;
	}

	/**
	 * Builds the 30-character requirement mask passed to isIncompletAll. condicao1 holds for
	 * beneficiary type 02 with an approved management plan, and condicao2 for types 10, 05 or 06
	 * when the row's tipology is 01.
	 */
	private String getMask(int nRow) {
		boolean condicao1 = false, condicao2 = false;
		StringBuffer mask = new StringBuffer("R-R---R-R");
		if (CBData.Promotor.getByName("tipologia_beneficiario").v
				.equals("02")
				&& CBData.Operacao.getByName("pgf_aprovado").v
						.equals("1"))
			condicao1 = true;

		if ((CBData.Promotor.getByName("tipologia_beneficiario").v
				.equals("10")
				|| CBData.Promotor.getByName("tipologia_beneficiario").v
						.equals("05")
				|| CBData.Promotor.getByName("tipologia_beneficiario").v
						.equals("06"))
				&& this.getColValue("tipo_invest", nRow).equals("01")) {
			condicao2 = true;
		}
		if ((condicao1 == false && condicao2 == false))
			mask.append("-----");
		else
			mask.append("-----");
		
		mask.append("R-R-R---------");
		if (!this.getColValue("f_explora", nRow).equals("01") && !condicao1
				&& !condicao2)
			mask.append("--");
		else
			mask.append("--");
		
		return mask.toString();
	}
}
