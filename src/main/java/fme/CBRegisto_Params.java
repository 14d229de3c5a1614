/*
 * Binds the "Params" page: the constructor sets the tag and page and marks the record started only
 * when the page exists. It registers no fields, ignores updates, and validar returns err_list
 * unchanged.
 */
package fme;

class CBRegisto_Params extends CBRegisto
{
    @Override
    public String getPagina() { return "Params"; }

    Frame_Params PAG = null;

    CBRegisto_Params()
    {
        this.tag = "Params";

        PAG = (Frame_Params) fmeFrame.Paginas.getPage("Params");
        if (PAG == null) return;
        this.started = true;
    }

    @Override
    void on_update(String tag)
    {

    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        return err_list;
    }

}
