/**
 * Tokens of the YANG subset that YangParser reads: keywords, braces, semicolons and arguments.
 */
lexer grammar YangLexer;

MODULE : 'module' ;
NAMESPACE : 'namespace' ;
PREFIX : 'prefix' ;
YANG_VERSION : 'yang-version' ;
ORGANIZATION : 'organization' ;
CONTACT : 'contact' ;
DESCRIPTION : 'description' ;
REVISION : 'revision' ;
TYPEDEF : 'typedef' ;
TYPE : 'type' ;
CONTAINER : 'container' ;
LIST : 'list' ;
LEAF_LIST : 'leaf-list' ;
CHOICE : 'choice' ;
LEAF : 'leaf' ;
KEY : 'key' ;
MAX_ELEMENTS : 'max-elements' ;
MIN_ELEMENTS : 'min-elements' ;
UNIQUE : 'unique' ;
DEFAULT : 'default' ;
MANDATORY : 'mandatory' ;
CONFIG : 'config' ;
STATUS : 'status' ;
RANGE : 'range' ;
LENGTH : 'length' ;
PATTERN : 'pattern' ;
ENUM : 'enum' ;
VALUE : 'value' ;

LBRACE : '{' ;
RBRACE : '}' ;
SEMI : ';' ;

WS : [ \t\r\n]+ -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;

// A quoted argument keeps its quotes in the token text.
QUOTED_STRING : '"' ( '\\' . | ~["\\] )* '"' | '\'' ~[']* '\'' ;
UNQUOTED_STRING : ~[ \t\r\n;{}"']+ ;
