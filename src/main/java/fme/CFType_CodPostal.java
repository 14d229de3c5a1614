package fme;

// Código postal (CFLib.VLD_COD_POSTAL não é usado)
class CFType_CodPostal
{
}
