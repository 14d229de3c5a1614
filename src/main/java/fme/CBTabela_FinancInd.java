/*
 * Lays out and keeps the financing-structure grid for one sub-action, with a label column, one
 * value column per candidacy year, then Total and % columns. It has four rows: a bold heading,
 * "Valor do Apoio", "Autofinanciamento" and "Investimento". The constructor and on_update_limites
 * build the columns for a year range. The set*Vals and total setters fill the investment row from
 * outside. on_update turns edited year values into totals, percentages and shared CBData fields.
 * validar checks that support plus self-financing equals the investment, and xmlPrint serialises
 * the rows.
 */
package fme;

import java.util.Vector;

class CBTabela_FinancInd extends CBTabela 
{
	public String   getPagina   () { return "Financ"; }


	Frame_Financ PAG=null;

	/**
	 * Copied from the page when the table is built and passed to CBData.calcInvestimentos on every
	 * update.
	 */
	boolean showIVA;
	int financiamento = -1;
	int investimento = -1;
	int elegivel = -1;
	/**
	 * If the "Financ" page is not registered, the constructor returns before setting started, so a
	 * later on_update_limites call does nothing.
	 */
	CBTabela_FinancInd() 
	{
		tag="EstruturaFinanceira";	
		PAG = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
		if (PAG==null)
		{
			return;
		}
		started = true;
		showIVA = PAG.showIVA;
		force_xml=true;
		PAG.getJTable_Financ().setName("Financ");
		int ano_inicial = CFLib.VLD_ANO_CAND.ano_inicial;
		int ano_final   = ano_inicial + CBData.MAX_ANO_INV - 1;
		// The range spans MAX_ANO_INV years from the candidacy's first year, so every year column
		// starts visible. The support and self-financing rows are editable only when operation
		// field a2311 is non-empty.
		on_update_limites(ano_inicial, ano_final, !CBData.Operacao.getByName("a2311").isEmpty());
		PAG.setComponentSize(df_nlines, 0);
	}
	@Override public String xmlPrint()
	{
		 
		int nRows = dados.size() ;
		int nCols = cols.length;
		StringBuilder xml = new StringBuilder();
		{
			// Starts at dados index 1, so dados element 0 is never written out.
			for (int i = 1; i < nRows; i++) 
			{
				StringBuilder xml_reg = new StringBuilder();
				boolean has_data	  = false;

				xml_reg.append("<Reg>\n");
				for (int j = 0; j < nCols; j++) 
				{
					if (cols[j].xml_enabled==true) 
					{
						String v =   dados.elementAt(i)[j];
						has_data	  = true;
						// on_xml may supply the element for a column; when it returns an empty
						// string, the raw cell value is encoded under the column tag instead.
						String v2 =   on_xml(cols[j].col_tag, i, v);
						if (v2.length() == 0) 
							xml_reg.append(_lib.xml_encode(cols[j].col_tag, v) );
						else 
							xml_reg.append(v2);
					}
				}
				// Extra per-row content from xmlPrintInternal goes inside the same Reg element,
				// after the column elements.
				xml_reg.append(xmlPrintInternal(i));
				xml_reg.append("</Reg>\n");
				// has_data becomes true as soon as a row has any XML-enabled column, so with at
				// least one such column every row is emitted, even if its values are blank.
				if (has_data==true) 
				{
					xml.append("\n").append(xml_reg.toString());
				}
			}
			
		}
		return (xml.toString());
		
	}
	int ano_inicio,ano_fim;
	
	void on_update_limites(int ano_inicial, int ano_final, boolean editavel)
	{
		if(started == false) return;
		ano_inicio =ano_inicial;
		ano_fim =ano_final;
		int df_ante	  = 0;

		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel("conta", "", false, false, false, null);
		cols[1] = new CHTabColModel("sub", "", false, false, true, null);
		int c=2;
		int n=df_ante;
		int ano;

		// Uma coluna visível por ano do intervalo; as restantes, até 6, ficam ocultas
		for (ano = ano_inicial; ano <= ano_final; ano++) 
		{
			cols[c++] = new CHTabColModel("val_" + n, Integer.toString(ano), true, n != 0, true, CFLib.VLD_VALOR_S);
			n++;
		}
		// Pads the layout with hidden year columns up to MAX_ANO_INV, so val_N tags and the
		// indices of total, perc and n_ordem stay fixed whatever the range.
		for (; ano < ano_inicial + CBData.MAX_ANO_INV; ano++)		
		{
			cols[c++] = new CHTabColModel("val_" + n, null, true, false, false, null);
			n++;
		}

		cols[c++] = new CHTabColModel("total", "Total", true, false, true, CFLib.VLD_VALOR_S);
		cols[c++] = new CHTabColModel("perc", "%", true, false, true, CFLib.VLD_VALOR_S);
		cols[c++] = new CHTabColModel("n_ordem", null, false, false, false, null);
		init_handler(new CHTabQuadro(), PAG.getJTable_Financ());
				
		handler.width = PAG.getJScrollPane_Financ().getWidth() ;
	
		handler.set_col_text(1, 0.30 ,null);
		c=2;
		for (ano = ano_inicial; ano <= ano_final; ano++) 
			handler.set_col_text(c++, 0.125 , "R");
		// Skips the hidden year columns so the next two widths land on total and perc.
		for( ;ano<ano_inicial+CBData.MAX_ANO_INV;ano++)c++;
		handler.set_col_text(c++, 0.125, "R");
		handler.set_col_text(c++, 0.072, "R");

		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;

		// In the eleven-column layout (conta, sub, six year columns, then three more), indices 8
		// to 10 are total, perc and n_ordem. They are excluded from row calculation.
		c=8;
		cols[c++].disable_row_calc = true;
		cols[c++].disable_row_calc = true;
		cols[c++].disable_row_calc = true;
		
		init_dados(4);
		// When init_dados leaves no lines, the row flags and labels below are skipped.
		if(df_nlines==0)return;
	
		((CHTabQuadro) handler).start_rows();
		((CHTabQuadro) handler).row_editable[0] = false;
		((CHTabQuadro) handler).row_editable[1] = editavel;
		((CHTabQuadro) handler).row_editable[2] = editavel;
		((CHTabQuadro) handler).row_editable[3] = false;

		setColValue("sub", 0, "<html><b>Subacção 2.3.1.1</b></html>");
		setColValue("sub", 1, "  Valor do Apoio");
		setColValue("sub", 2, "  Autofinanciamento");
		setColValue("sub", 3, "  Investimento");
		keyCol = 0;
		
		numerarAll(0);
	}

	void on_update(String colname, int nRow, String v) {
	
		( dados.elementAt(1))[2] = "";
		( dados.elementAt(2))[2] = "";
	
					// Totals are recomputed only when a year column changes. Renumbering,
					// investment recalculation and repaint run for any column.
					if (colname.startsWith("val_")) {
						double inv = 0;
						double totalinv = 0;
						double totalapoio = 0;
						double totalauto = 0;
				
						// Counts only the visible years. For example, a range of three years gives
						// i_fim 3, so cols 2, 3 and 4 are summed.
						int i_fim = ((ano_fim - ano_inicio)) + 1;
						for(int i=2;i<2+i_fim;i++)
						{
							totalapoio+=_lib.to_double(getColValue(cols[i].col_tag,1));
							totalauto+=_lib.to_double(getColValue(cols[i].col_tag,2));
							totalinv+=_lib.to_double(getColValue(cols[i].col_tag,3));
						}
	
						setColValue("total", 1,_lib.to_string( totalapoio));
						setColValue("total", 2, _lib.to_string(totalauto));
						setColValue("total", 3, _lib.to_string(totalinv));
						
				
						totalapoio = 0;
						totalauto = 0;
						totalinv = 0;
					
						
					
						for(int i=2;i<i_fim+2;i++)
						{
						}
						totalapoio = 0;
						totalauto = 0;
						totalinv = 0;

						double invtotal = 0;
						double apoiototal = 0;
						double autototal = 0;
						double per = 0;

						double somaPer = 0;
		
						// Each share is divided by total investment. For example, support 600,
						// self-financing 400 and investment 1000 give 60 and 40, and row 3 of %
						// shows their sum, 100. With zero investment, per keeps its previous
						// value, which is 0 on the first pass.
						invtotal = _lib.to_double(getColValue("total",3));
						if (invtotal != 0)
							per = _lib.to_double(getColValue("total",1)) / invtotal * 100;
						setColValue("perc", 1, _lib.to_string(per));
						somaPer += per;
						if (invtotal != 0)
							per = _lib.to_double(getColValue("total",2)) / invtotal * 100;
						setColValue("perc", 2, _lib.to_string(per));
						somaPer += per;
						setColValue("perc", 3, _lib.to_string(somaPer));
						
						invtotal = 0;
				
						if (_lib.to_double(getColValue("total",3)) != 0) {
							invtotal += _lib.to_double(getColValue("total",3));
						}
		
						double _totalApoio = _lib.to_double(getColValue("total",1));
				
						// Publishes the support total to the shared FinancIndR record so other
						// pages see it.
						CBData.FinancIndR.getByName("totalApoio").setStringValue(_lib.to_string(_totalApoio));
			}
		
	
		numerarAll(0);
		
		CBData.calcInvestimentos(showIVA);
		
		handler.j.repaint();
	}

	/**
	 * Produces "--", one "R" per year in the current range, then "---". For example, three years
	 * gives "--RRR---".
	 */
	private String getMask(int nRow) 
	{
		StringBuffer mask = new StringBuffer("--");
		for (int ano = ano_inicio; ano <= ano_fim    ; ano++) mask.append("R");
		mask.append("---");
		return mask.toString();
	}
	
	/**
	 * Blanks row 3 in every column from index 2 to the end, so total, perc and n_ordem are cleared
	 * as well as the year cells.
	 */
	public void clear233Vals() 
	{
	
		for (int i = 2; i < cols.length; i++) 
			setColValue(cols[i].col_tag, 3, "");
	}
	/**
	 * Adds each investment onto the row-3 cell of its year offset from ano_inicio. Years before
	 * the range, or MAX_ANO_INV or more years after its start, are ignored. For example, two
	 * entries for ano_inicio+1 of 100 and 50 leave 150 in val_1.
	 */
	public void set2331Vals(Vector<DateInv> v) 
	{


		
			double dif;
			double prev = 0;
	
			for (DateInv inv : v) 
			{
				if (_lib.to_double(inv.getAno()) < ano_inicio)
					continue;
	
				dif = _lib.to_double(inv.getAno()) - ano_inicio;
				if (dif < CBData.MAX_ANO_INV) { // só as 6 colunas dos anos (val_0 a val_5)
					prev = _lib.to_double(getColValue(cols[2 + (int) dif].col_tag, 3));
					setColValue(cols[2 + (int) dif].col_tag, 3, _lib.to_string(prev + inv.getInv()));
				}
			}
	
		
	}
	/**
	 * Unlike set2331Vals and set2333Vals, this overwrites the year cell, so the last entry for a
	 * year wins.
	 */
	public void set2332Vals(Vector<DateInv> v) {
	
		double dif;
		for (DateInv inv : v) {
			if (_lib.to_double(inv.getAno()) < ano_inicio) {
				continue;
			}
			dif = _lib.to_double(inv.getAno()) - ano_inicio;
			if (dif < CBData.MAX_ANO_INV) { // só as 6 colunas dos anos (val_0 a val_5)
				setColValue(cols[2 + (int) dif].col_tag, 3, _lib.to_string(inv.getInv()));
			}
		}
	}
	public void set2333Vals(Vector<DateInv> v) {

			double dif;
			double prev = 0;

			for (DateInv inv : v) {
				if (_lib.to_double(inv.getAno()) < ano_inicio) {
					continue;
				}

				dif = _lib.to_double(inv.getAno()) - ano_inicio;
				if (dif < CBData.MAX_ANO_INV) { // só as 6 colunas dos anos (val_0 a val_5)
					prev = _lib.to_double(getColValue(cols[2 + (int) dif].col_tag, 3));
					setColValue(cols[2 + (int) dif].col_tag, 3, _lib.to_string(prev + inv.getInv()));
				}
			}
	
		
	}

	public void set2331Total(double t) {
	
		setColValue("total", 3, _lib.to_string(t));
		
	}
	/**
	 * Besides the row-3 total, pushes the value into FinancIndR "totalSiva" and Operacao
	 * "investimento_total". A later edit of a year column recomputes the row-3 total from the year
	 * cells.
	 */
	public void setTotalInv(double t) 	
	{


			setColValue("total", 3, _lib.to_string(t));

			CBData.FinancIndR.getByName("totalSiva").setStringValue(_lib.to_string(t));
			CBData.Operacao.getByName("investimento_total").setStringValue(_lib.to_string(t));
		
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Estrutura de Financiamento");

		if ( isEmpty() )
			err_list.add_msg( new CHValid_Msg("Financiamento", "Lista vazia") );
		else 
		{
			double soma=0;
	
				// Each total is rounded to two decimals before adding. For example, 600.004 +
				// 399.996 becomes 600.00 + 400.00, which matches an investment of 1000.00.
				soma = _lib.round(_lib.to_double(getColValue("total", 1)),2) + _lib.round(_lib.to_double(getColValue("total", 2)),2);
				if(_lib.round(soma,2) != _lib.round(_lib.to_double(getColValue("total", 3)),2))
				{
					err_list.add_msg(new CHValid_Msg("Total","Valor de apoio e autofinancimanto não verificam o investimento!"));
				}
			
		}
		
		return err_list;
	}
	}
