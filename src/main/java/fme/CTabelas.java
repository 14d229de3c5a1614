/*
 * Keeps the application's lookup tables as static CTabela fields, plus a registry vector that
 * getTabByName searches by name. Most tables are built at class load under fixed names. ElegProm
 * and ElegProj take their names from CParseConfig.tabelas, so the configuration must be parsed
 * before this class is first touched, or the defaults apply. The constructor fills the registry
 * with a chosen subset plus CTabelaF1 wrappers and creates FinancInd, so lookups only work after
 * it runs. Tables not added there, such as the operation and Despesas tables, are reachable only
 * through their fields.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

public class CTabelas {
	/**
	 * Only the constructor fills this, and each call appends every entry again; getTabByName
	 * returns the first match, so the earliest entry is the one returned.
	 */
	static Vector<CTabela> Tabelas=new Vector<CTabela>();

	static CTabela Distritos=new CTabela("Distritos");
	static CTabela Concelhos=new CTabela("Concelhos");
	static CTabela TipoFlor=new CTabela("TipoFlor");
	static CTabela ImpCustos=new CTabela("ImpCustos");
	static CTabela SimNao=new CTabela("SimNao");
	static CTabela UniVend=new CTabela("UniVend");
	static CTabela Tipologia=new CTabela("Tipologia");
	static CTabela Natureza=new CTabela("Natureza");
	static CTabela NUTS_III=new CTabela("NUTS_III");
	static CTabela NUTS_II=new CTabela("NUTS_II");
	static CTabela Freguesias=new CTabela("Freguesias");
	static CTabela ClasseExp = new CTabela("ClasseExp");
	static CTabela Medidas = new CTabela("Medidas");
	/**
	 * Resolved once during static initialisation, so a config loaded later does not change this
	 * name.
	 */
	static CTabela ElegProm = new CTabela("ElegProm",getConfigName("ElegProm"));
	/**
	 * The config key is ElegProj, while the default name used when the key is absent is
	 * ElegProj231.
	 */
	static CTabela ElegProj= new CTabela("ElegProj231",getConfigName("ElegProj"));
	static CTabela CaracJur= new CTabela("CaracJur");
	static CTabela GenEsp= new CTabela("GenEsp");
	static CTabela AflorRoc = new CTabela("AflorRoc");
	static CTabela SoloDer = new CTabela("SoloDerivado");
	static CTabela Regeneracao = new CTabela("Regeneracao");
	static CTabela Declive = new CTabela("Declive");
	static CTabela Textura = new CTabela("Textura");
	static CTabela SubRoc = new CTabela("SubRoc");
	static CTabela TipoVege = new CTabela("TipoVege");
	static CTabela ElemsGross = new CTabela("ElemsGross");
	static CTabela Operacao = new CTabela("Operacao");
	static CTabela Beneficiario = new CTabela("Beneficiario");
	static CTabela Fexploracao = new CTabela("Fexploracao");
	static CTabela Exposicao = new CTabela("Exposicao");
	static CTabela Profundidade = new CTabela("Profundidade");
	static CTabela AbunVege = new CTabela("AbunVege");
	static CTabela AlturaVeg = new CTabela("AlturaVeg");
	static CTabela AlturaPlantas = new CTabela("AlturaPlantas");
	static CTabela Especies = new CTabela("Especies");
	static CTabela Especies2 = new CTabela("Especies2");
	static CTabela Investimento = new CTabela("Investimento");
	static CTabela EstadoCaminho = new CTabela("EstadoCaminho");
	static CTabela Programas = new CTabela("Programas");
	static CTabela PROF = new CTabela("PROF");
	static CTabela SubRegiao  = new CTabela("SubRegiao");
	static CTabela limpeza = new CTabela("Limpeza");
	static CTabela limpeza_matos = new CTabela("Limpeza_Matos");
	static CTabela ripagem = new CTabela("Ripagem");
	static CTabela subsolagem = new CTabela("Subsolagem");
	static CTabela vala = new CTabela("Vala");
	static CTabela lavoura = new CTabela("Lavoura");
	static CTabela marcacao = new CTabela("Marcacao");
	static CTabela destruicao = new CTabela("Destruicao");
	static CTabela abertura_covas = new CTabela("Abertura_Covas");
	static CTabela plantacao_sementeira = new CTabela("Plantacao_Sementeira");
	static CTabela volume_contentor = new CTabela("Volume_Contentor");
	static CTabela adubacao = new CTabela("Adubacao");
	static CTabela aplicacao_adubo = new CTabela("Aplicacao_Adubo");
	static CTabela sinalizacao = new CTabela("_sinalizacao");
	static CTabela seleccao_arvores = new CTabela("_seleccao_arvores");
	static CTabela rolagem = new CTabela("_rolagem");
	static CTabela controle_vegetacao = new CTabela("_controle_vegetacao");
	static CTabela perc_intervencao = new CTabela("_perc_intervencao");
	static CTabela controlo_densidade = new CTabela("_controlo_densidade");
	static CTabela altura = new CTabela("_altura");
	static CTabela cap = new CTabela("_cap");
	/**
	 * Distinct from cap above: this one uses the name "cap" and is the one placed in the registry.
	 */
	static CTabela capControlo= new CTabela("cap");
	static CTabela alt_desramacao = new CTabela("_alt_desramacao");
	static CTabela diametro = new CTabela("_diametro");
	static CTabela varas_retirar = new CTabela("_varas_retirar");
	static CTabela idade_varas = new CTabela("_idade_varas");
	static CTabela tratamentos = new CTabela("_tratamentos");
	static CTabela control_especies = new CTabela("_control_especies");
	static CTabela n_plantas = new CTabela("_n_plantas");
	static CTabela alt_plantas = new CTabela("_alt_plantas");
	static CTabela Despesas = new CTabela("_despesas");
	static CTabela Tipo = new CTabela("_Tipo");
	static CTabela Substrato = new CTabela("_Substrato");
	static CTabela Designacao = new CTabela("_Designacao");
	static CTabela N_Local = new CTabela("N_Local");
	static CTabela N_Local1 = new CTabela("N_Local1");
	static CTabela N_Local2 = new CTabela("N_Local2");
	static CTabela Iva = new CTabela("_Iva");
	static CTabela TipoOperacoes = new CTabela("Operacoes");
	/**
	 * Left null until the constructor runs, since its name comes from the configuration at that
	 * moment.
	 */
	static CTabela FinancInd; // especiais
	
	
	
	/**
	 * Each CTabelaF1 is built around one of the tables above, so those fields must already be
	 * initialised; static fields initialise in textual order, which these lines follow.
	 */
	static CTabelaF1 RubricaF1 = new CTabelaF1(Despesas);
	static CTabelaF1 TipoFlorF1 = new CTabelaF1(TipoFlor);
	static CTabelaF1 CaracJurF1 = new CTabelaF1(CaracJur);
	static CTabelaF1 ConcelhosF1 = new CTabelaF1(Concelhos);
	static CTabelaF1 FreguesiasF1 = new CTabelaF1(Freguesias);
	static CTabelaF1 ClasseExpF1 = new CTabelaF1(ClasseExp);
	static CTabelaF1 GenEspF1 =  new CTabelaF1(GenEsp);
	/**
	 * Second wrapper over Concelhos, given its own name CConcelhos and restricted by the
	 * constructor.
	 */
	static CTabelaF1 CConcelhos = new CTabelaF1(Concelhos,"CConcelhos");
	static CTabelaF1 OperacaoF1 = new CTabelaF1(Operacao);
	static CTabelaF1 SubRegiaoF1 = new CTabelaF1(SubRegiao);

	/**
	 * Must run before any getTabByName call; the order here decides which entry wins if names
	 * repeat.
	 */
	public CTabelas() {
		Tabelas.addElement(SubRegiao);
		Tabelas.addElement(PROF);
		Tabelas.addElement(Programas);
		Tabelas.addElement(Investimento);
		Tabelas.addElement(EstadoCaminho);
		Tabelas.addElement(Exposicao);
		Tabelas.addElement(Profundidade);
		Tabelas.addElement(AbunVege);
		Tabelas.addElement(Especies);
		Tabelas.addElement(Especies2);
		Tabelas.addElement(Beneficiario);
		Tabelas.addElement(Fexploracao);
		Tabelas.addElement(Operacao);
		Tabelas.addElement(ElemsGross);
		Tabelas.addElement(capControlo);
		Tabelas.addElement(TipoVege);
		Tabelas.addElement(Declive);
		Tabelas.addElement(Textura);
		Tabelas.addElement(SubRoc);
		Tabelas.addElement(AflorRoc);
		Tabelas.addElement(SoloDer);
		Tabelas.addElement(Regeneracao);
		Tabelas.addElement(Distritos);
		Tabelas.addElement(Concelhos);
		Tabelas.addElement(TipoFlor);
		Tabelas.addElement(ConcelhosF1);
		Tabelas.addElement(SimNao);
		Tabelas.addElement(UniVend);
		Tabelas.addElement(Tipologia);
		Tabelas.addElement(Natureza);
		Tabelas.addElement(NUTS_III);
		Tabelas.addElement(NUTS_II);
		Tabelas.addElement(Freguesias);
		Tabelas.addElement(FreguesiasF1);
		Tabelas.addElement(ClasseExp);
		Tabelas.addElement(ClasseExpF1);
		Tabelas.addElement(CaracJurF1);
		Tabelas.addElement(TipoFlorF1);
		Tabelas.addElement(CaracJur);
		Tabelas.addElement(ElegProm);
		Tabelas.addElement(ElegProj);
		Tabelas.addElement(GenEspF1);
		Tabelas.addElement(GenEsp);
		Tabelas.addElement(Medidas);
		// FinancInd is created here rather than statically, so its config name is read each time
		// the constructor runs.
		Tabelas.addElement(FinancInd=new CTabela("FinancInd",getConfigName("FinancInd")));
		// The range is set before registration, with bounds "0000" and "2999" passed as strings.
		CConcelhos.set_range("0000", "2999");
		Tabelas.addElement(CConcelhos);
	}

	/**
	 * Returns the configured name for a key, or the key itself when absent: with no ElegProm
	 * entry, "ElegProm" comes back.
	 */
	private static String getConfigName(String _name) {
		if( CParseConfig.tabelas.get(_name)==null) return _name;
		return CParseConfig.tabelas.get(_name);
	}

	/**
	 * Linear scan over the registry that compares each entry's name field exactly; on no match it
	 * shows a dialog naming the table and returns null, so callers must handle null.
	 */
	public static CTabela getTabByName(String _name) {
		int i;
		for(i=0;i<Tabelas.size();i++){
			CTabela ctab = Tabelas.elementAt(i);
			if(ctab.name.equals(_name)) return ctab;
		}
		JOptionPane.showMessageDialog(null,"tabela "+_name+" ?");
		return null;
	}
}
