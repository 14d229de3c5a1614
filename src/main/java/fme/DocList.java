package fme;

// Lista de documentos de CBRegisto_Doc3 (campo "mostra"): nunca é criada
class DocList
{
}
