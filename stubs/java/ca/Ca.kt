// Stand-ins for shrunk DivKit classes (DivKit is not rebuilt): the view pre-creation profile and its store,
// in their default form.
package ca

class c_2

class a_2
