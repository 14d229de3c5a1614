package fme;

// Lista de documentos de CBRegisto_Doc3 (campo "mostra"): nunca é criada;
// a lista de documentos a remeter é um texto fixo em Frame_Doc3.
class DocList
{
}
