/*
 * Holds the form's data model as static registers and tables, plus the header block that is
 * written to and read from the saved XML. The constructor first sets the default candidacy years
 * and applies overrides from the parsed configuration through hconfig. It then builds the
 * registers and tables, and creates the XMLParser with this handler, so header values read from a
 * file arrive through xmlValue. Loading a file is bracketed by before_open and after_open; the
 * second call clears reading_xml, checks the version that was read and runs each table's
 * after_open step. clear stops any editing before it clears pages, while calcInvestimentos and
 * numerarMult read across several tables to fill the financing table and to renumber rows.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

// A estrutura dos dados não corresponde a uma tabela de registos, nem a uma
// tabela.
// Por isso tem que reimplementar: XMLDataHandler.
//
class CBData extends XMLDataHandler
{
    fmeFrame frame;

    //// Para marcar a passagem em modo de teste
    static final boolean teste = false;

    //// Para indicar a versão em que se está a trabalhar
    static final String vs = "6.01 de 2014-11-07";

    //// Para conter a versão que foi lida do ficheiro XML
    static String vs_lida = vs;

    //// Indicadores de transferidos e alterados ao servidor
    static String exportado = "0";

    //// Indicador do fmeFicheiro correspondente
    static String ficheiro = "0";

    //// Indicadores de seriação e comunicação com o servidor
    static String T = "";
    static String T_subst = "";
    /**
     * Matches a T followed by nine digits, a dash and eight digits; inside the Java literal, \\d
     * reaches the regex as \d.
     */
    static String T_FMT = "T\\d{9}-\\d{8}"; // Expressão Regular a verificar

    //// Nome da página
    static String pagina = "";

    //// Tipo da medida
    static String medida = "";
    static String medidaDotacao = "231";
    static String componente = "";
    /**
     * The defaults for extensao, isolada, medida, componente, aviso, server and atend are each
     * replaced by hconfig only when the configuration has the matching key.
     */
    static String extensao = "zip"; // tipo de ficheiro a transmitir
    static String isolada = "zip";
    static String aviso = "teste";
    static String server = "atendedor.candidaturas.example";
    static String atend = "atend-cand/atend_crypt.php";

    /**
     * Set through setDirty and cleared through resetDirty; both clear and after_open call
     * resetDirty, so a freshly cleared or freshly loaded form starts unmodified.
     */
    static boolean dirty = false;
    /**
     * Written to the header as 1 or 0 and restored from the valido element; clear sets it back to
     * false.
     */
    static boolean valid = false;
    /**
     * True only between before_open and after_open.
     */
    static boolean reading_xml = false;

    static XMLParser xml_parser;

    //////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////
    //// Deste ponto abaixo é específico da natureza dos dados

    public static CBRegisto_Params Params;
    public static CBTabela_Grupo Grupo;

    public static CBRegisto_DadosGerais DadosGerais;

    public static CBRegisto_Promotor Promotor;
    public static CBRegisto_RegimeIva RegimeIva;

    // Página de Caracterização da Operação
    public static CBRegisto_Operacao Operacao;
    public static CBTabela_elaboracao elab;
    public static CBRegisto_XmlPath Eleg;
    public static CBRegisto_ElegProm ElegProm;
    public static CBRegisto_ElegProj ElegProj;
    public static CBTabela_predios preds;
    public static CBTabela_LocalControlo controlos;
    public static CBTabela_LocalPodas Podas;
    public static CBTabela_LocalInter LocalInter;
    public static CBTabela_OCE OCE;
    public static CBRegisto_DescObj DescObj;
    public static CBRegisto_DescConfor DescConfor;
    public static CBRegisto_DescInd DescInd;
    public static CBRegisto_FinancInd FinancIndR;
    public static CBTabela_FinancInd FinancInd;

    public static CBRegisto_Doc3 Doc3; // página de Doc anexos (Doc3)

    /**
     * MAX_ANO_INV is also read by CBRegisto_DadosGerais.
     */
    static final int MAX_ANO_CRUZ = 10;
    static final int MIN_ANO_CRUZ = 1;
    static final int MAX_ANO_INV = 6;
    static final int MIN_ANO_INV = 1;

    public static void setDirty()
    {
        dirty = true;
    }

    public static void resetDirty()
    {
        dirty = false;
    }

    static int varInd = -1;
    static int varAgr = -1;

    public CBData()
    {
        // The tag names the XML element this handler owns. The candidacy year defaults that follow
        // are set before hconfig runs, so configuration values take precedence over them.
        tag = "AgroInd";

        //// Valores Min e Max do ano de candidatura
        /////////////////////////////////////////////
        CFLib.VLD_ANO_CAND.ano_inicial = 2007;
        CFLib.VLD_ANO_CAND.ano_final = 2013;

        //// consultar o ficheiro de configuração
        ///////////////////////////////////////////
        hconfig();

        //// CBRegistos
        ///////////////////////////////
        Params = new CBRegisto_Params();
        Grupo = new CBTabela_Grupo(); // o elemento Grupos

        DescObj = new CBRegisto_DescObj();
        DescConfor = new CBRegisto_DescConfor();

        DescInd = new CBRegisto_DescInd();

        Eleg = new CBRegisto_XmlPath("Eleg");
        ElegProm = new CBRegisto_ElegProm();

        ElegProj = new CBRegisto_ElegProj();

        Operacao = new CBRegisto_Operacao();
        ///////////////////
        elab = new CBTabela_elaboracao(); // elaboração
        preds = new CBTabela_predios(); // predios

        LocalInter = new CBTabela_LocalInter();

        controlos = new CBTabela_LocalControlo();
        Podas = new CBTabela_LocalPodas(); // podas

        OCE = new CBTabela_OCE();
        /////////////////////

        DadosGerais = new CBRegisto_DadosGerais();

        Promotor = new CBRegisto_Promotor();

        RegimeIva = new CBRegisto_RegimeIva();

        FinancIndR = new CBRegisto_FinancInd();
        FinancInd = new CBTabela_FinancInd();

        Doc3 = new CBRegisto_Doc3(); // documentos anexos

        // This header handler is passed to the parser, which is created after the registers and
        // tables.
        xml_parser = new XMLParser(this);
    }

    /**
     * Each key is applied only when it is present in CParseConfig.hconfig, so absent keys keep
     * their current value. The two year keys go through Integer.parseInt, so a non-numeric value
     * throws NumberFormatException.
     */
    static void hconfig()
    {
        if (CParseConfig.hconfig.get("ano_cand_inicial") != null)
            CFLib.VLD_ANO_CAND.ano_inicial = Integer
                    .parseInt(CParseConfig.hconfig.get("ano_cand_inicial")
                            .toString());

        if (CParseConfig.hconfig.get("ano_cand_final") != null)
            CFLib.VLD_ANO_CAND.ano_final = Integer
                    .parseInt(CParseConfig.hconfig.get("ano_cand_final")
                            .toString());

        if (CParseConfig.hconfig.get("extensao") != null)
            extensao = CParseConfig.hconfig.get("extensao");

        if (CParseConfig.hconfig.get("isolada") != null)
            isolada = CParseConfig.hconfig.get("isolada");
        if (CParseConfig.hconfig.get("medida") != null)
            medida = CParseConfig.hconfig.get("medida");
        if (CParseConfig.hconfig.get("componente") != null)
            componente = CParseConfig.hconfig.get("componente");
        if (CParseConfig.hconfig.get("aviso") != null)
            aviso = CParseConfig.hconfig.get("aviso");

        if (CParseConfig.hconfig.get("server") != null)
            server = CParseConfig.hconfig.get("server");
        if (CParseConfig.hconfig.get("atend") != null)
            atend = CParseConfig.hconfig.get("atend");
    }

    static void extract()
    {
        // Calls extract on each listed register in turn; no table is included here.
        Params.extract();

        DescInd.extract();

        Eleg.extract();

        ElegProm.extract();
        ElegProj.extract();

        DadosGerais.extract();

        Promotor.extract();

        Doc3.extract(); // dados da pg. Doc3 de anexos
    }

    //// limpa todos os dados, apenas a candidatura
    ///////////////////////////////////////////////////
    static void clearCand()
    {
        clear(false);
    }

    //// limpa todos os dados, mais o cabeçalho
    ///////////////////////////////////////////////////
    static void clear()
    {
        clear(true);
    }

    static void clear(boolean all)
    {
        // The header markers are reset first, then stop_editing runs before any page is cleared.
        exportado = "0";
        ficheiro = "0";
        T = "";

        // atenção, tem que parar as edições existentes!!!
        //////////////////////////////////////////////////
        stop_editing();

        // percorre todas as páginas de Load
        // só não limpa o cabeçalho se all for falso
        ///////////////////////////////////////
        for (int i = 0; i < fmeFrame.Load.size(); i++)
        {
            fmePagina f = fmeFrame.Load.elementAt(i);
            // The check compares frame references. With all false, only the page whose frame is
            // Grupo.PAG is kept, so clearCand keeps that page while clear wipes it too.
            if (all == true || f.frame != CBData.Grupo.PAG)
                ((Pagina_Base) f.frame).clear_page();
        }

        // The form always ends unmodified and not valid, whatever its state before the call.
        resetDirty();
        valid = false;
    }

    /**
     * Must be paired with after_open, which clears the flag again once parsing is done.
     */
    static void before_open()
    {
        reading_xml = true;
    }

    static void after_open()
    {
        // Runs after the parser has filled the data. Its steps are: check the version read,
        // normalise empty markers to "0", give Grupo and the listed tables their after_open step,
        // and finally reset dirty so that the load itself does not count as a change.
        reading_xml = false;

        compara_vs(); // Compara a versão lida com a versão do formulário

        if (exportado.equals(""))
            exportado = "0";
        if (ficheiro.equals(""))
            ficheiro = "0";

        Grupo.after_open();

        LocalInter.after_open();
        controlos.after_open();
        Podas.after_open();

        FinancInd.after_open();

        OCE.after_open();

        resetDirty();
    }

    //// Comparar a versão do Pedido de Apoio que abriu com a versão do
    //// formulário atual
    /////////////////////////////////////////////////////////////////////////////
    static void compara_vs()
    {
        // This is a string comparison, so "6.10" sorts after "6.01" because '1' > '0' at the third
        // character. The warning appears only when the file's version text sorts after vs.
        if (vs_lida.compareTo(vs) > 0)
        {
            String msg = "O ficheiro de pedido de apoio que abriu é de uma versão posterior ("
                    + vs_lida + ") à do formulário (" + vs + ").\n";
            msg += "Poderão ocorrer alguns problemas!";
            JOptionPane.showMessageDialog(null, msg, "Aviso",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public String xmlPrint()
    {
        // Writes vs, the running version rather than vs_lida, so saving stamps the file with this
        // form's version. valid is written as 1 or 0, and pagina is taken from the tag of the
        // current page.
        String xml = "\n<Header>\n";
        xml += "<vs>" + vs + "</vs>\n";
        xml += "<medida>" + medida + "</medida>\n";
        xml += "<componente>" + componente + "</componente>\n";
        xml += "<exportado>" + exportado + "</exportado>\n";
        xml += "<T>" + T + "</T>\n";
        xml += "<ficheiro>" + ficheiro + "</ficheiro>\n";
        xml += "<valido>" + (valid ? "1" : "0") + "</valido>\n";
        xml += "<pagina>" + fmeFrame.Paginas.getTag() + "</pagina>\n";
        xml += "</Header>\n";
        return xml;
    }

    @Override
    public void xmlValue(String path, String tag, String v)
    {
        // Matches on tag alone and ignores path. medida and componente are not read back here, so
        // after a load they keep their configured values; valido counts as true only for the exact
        // text 1.
        if (tag.equals("vs")) // versão com que o ficheiro foi gravado
            vs_lida = v;
        if (tag.equals("exportado")) exportado = v;
        if (tag.equals("T")) T = v;
        if (tag.equals("ficheiro")) ficheiro = v;
        if (tag.equals("valido")) valid = "1".equals(v);
        if (tag.equals("pagina")) pagina = v;
    }

    //// procura por BDs para parar as edições em curso
    /////////////////////////////////////////////////////
    static void stop_editing()
    {
        Grupo.stop_editing();
        FinancInd.stop_editing();
        preds.stop_editing();

        LocalInter.stop_editing();
        controlos.stop_editing();
        Podas.stop_editing();
        OCE.stop_editing();

        // After the tables, cancels the single field edit that CHCampo_InputVerifier.editing
        // tracks, if there is one.
        if (CHCampo_InputVerifier.editing != null)
            CHCampo_InputVerifier.editing.cancel_editing();
    }

    //////////////////////////////////////////////////////
    //// Ação para substituir a numeração das tabelas por um número crescente
    //////////////////////////////////////////////////////

    public static void numerarMult(int col)
    {
        // OCE is first numbered on column 0. Then OCE and elab, whichever are present and in that
        // order, are numbered on col, each table starting from the highest value that earlier
        // tables hold in that column.
        Vector<CBTabela> v = new Vector<CBTabela>();

        if (OCE != null)
        {
            v.add(OCE);
            v.elementAt(0).numerar(0);
        }
        if (elab != null)
            v.add(elab);

        // a numeração de cada tabela continua a partir do máximo da anterior
        int start = 0;
        int max = 0;
        for (CBTabela t : v)
        {
            t.numerar1(col, start);
            t.handler.j.repaint();
            // getMax returns a double that is truncated to int. start only grows: if OCE reaches
            // 5, elab is passed start 5, and a table with a lower maximum never lowers start.
            max = (int) t.getMax(t.cols[col].col_tag);
            if (max > start)
                start = max;
        }
    }

    static void calcInvestimentos(boolean _iva)
    {
        // One list per type 1 to 3, reached at index type - 1.
        Vector<Vector<DateInv>> _dataInv = new Vector<Vector<DateInv>>();
        _dataInv.add(new Vector<DateInv>());
        _dataInv.add(new Vector<DateInv>());
        _dataInv.add(new Vector<DateInv>());

        // Indexed by the type number itself rather than type - 1, which is why it has four slots.
        double total233[] = new double[4];

        double val = 0;

        // _iva selects the column that holds totals with VAT or without VAT.
        String iva = (_iva ? "total_com_iva" : "total_sem_iva");

        //// investimentos indexados pelo tipo de flora
        //////////////////////////////////////
        for (int i = 0; i < OCE.dados.size(); i++)
        {
            String local = OCE.getColValue("n_local", i);
            String tipo = preds.getTipologiaFromLocal(local);
            // The type number, as text, comes from CTabelas.TipoFlor for the tipologia of the
            // property named in the row's n_local.
            String sub = CTabelas.TipoFlor.lookup(0, tipo, 2);

            val = _lib.to_double(OCE.getColValue(iva, i));
            // Only rows with both a date and a type go into a yearly list. The year is the part of
            // data before its first dash.
            if (!OCE.getColValue("data", i).equals("") && !sub.equals(""))
                _dataInv.elementAt((int) _lib.to_double(sub) - 1).add(
                        new DateInv(OCE.getColValue("data", i).split("-")[0],
                                val));

            // The total is added whenever a tipologia exists, even if the row has no date.
            if (!tipo.equals(""))
                total233[(int) _lib.to_double(sub)] += val;
        }

        // elab names the same VAT choice with different column names.
        iva = (_iva ? "com_iva" : "sem_iva");

        //// o último carácter da acção indica o tipo
        //////////////////////////////////////
        for (int i = 0; i < elab.dados.size(); i++)
        {
            // The last character of accao_d is the type. For example, an action ending in 3 goes
            // to list index 2 and to total233[3].
            String tipo = elab.getColValue("accao_d", i);

            val = _lib.to_double(elab.getColValue(iva, i));

            if (!elab.getColValue("data_rel", i).equals("") && !tipo.equals(""))
                _dataInv.elementAt(
                        (int) _lib
                                .to_double(""
                                        + tipo.charAt(tipo.length() - 1)) - 1)
                        .add(new DateInv(elab.getColValue("data_rel", i)
                                .split("-")[0], val));

            if (!tipo.equals(""))
            total233[(int) _lib.to_double(""+ tipo.charAt(tipo.length() - 1))] += val;
        }

        // The existing 233 values are cleared first; then the type 1 and type 3 yearly lists are
        // set, and the type 2 list is not passed on.
        FinancInd.clear233Vals();

        FinancInd.set2331Vals(_dataInv.elementAt(0));
        FinancInd.set2333Vals(_dataInv.elementAt(2));

        FinancInd.set2331Total(total233[1]);
        // The total investment counts types 1 and 3 only. For example, 1000 of type 1 plus 500 of
        // type 3 gives 1500, with 1000 as the 2331 total.
        FinancInd.setTotalInv(total233[1] + total233[3]);

        // Notifies the table model so that its view shows the new values.
        FinancInd.handler.fireTableDataChanged();
    }

    ///////////////////////////////////////////////////////////////////////
    //// Documentacao anexa
    ///////////////////////////////////////////////////////////////////////
    static void set_findoc()
    {
        String instCred = "0";
        String socAcc = "0";
        String outros = "0";

        // Returns at once when FinancInd was never started.
        if (!FinancInd.started)
            return;

        int c = FinancInd.getColIndex("conta");
        int t = FinancInd.getColIndex("total");

        for (int i = 0; i < FinancInd.dados.size(); i++)
        {
            String[] row = FinancInd.dados.elementAt(i);
            // Rows whose total converts to zero are skipped, so an account present with a zero
            // total leaves its flag at "0".
            if (_lib.to_double(row[t]) != 0)
            {
                if (row[c].equals("0401"))
                {
                    instCred = "1";
                }
                if (row[c].equals("0403"))
                {
                    socAcc = "1";
                }
                if (row[c].equals("0499"))
                {
                    outros = "1";
                }
            }
        }
    }
}
