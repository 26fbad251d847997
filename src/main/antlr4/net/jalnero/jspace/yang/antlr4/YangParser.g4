/**
 * Parser of one YANG module; the rules are those YangParserVisitorImpl reads.
 */
parser grammar YangParser;

options { tokenVocab = YangLexer; }

yang : module_stmt ;

module_stmt : MODULE string LBRACE module_header_stmts meta_stmts revision_stmts body_stmts RBRACE ;

module_header_stmts : ( yang_version_stmt | namespace_stmt | prefix_stmt )* ;
yang_version_stmt : YANG_VERSION string SEMI ;
namespace_stmt : NAMESPACE string SEMI ;
prefix_stmt : PREFIX string SEMI ;

meta_stmts : ( organization_stmt | contact_stmt | description_stmt )* ;
organization_stmt : ORGANIZATION string SEMI ;
contact_stmt : CONTACT string SEMI ;
description_stmt : DESCRIPTION string SEMI ;

revision_stmts : revision_stmt* ;
revision_stmt : REVISION string ( SEMI | LBRACE description_stmt* RBRACE ) ;

body_stmts : ( typedef_stmt | data_def_stmt )* ;
typedef_stmt : TYPEDEF string LBRACE ( type_stmt | description_stmt )* RBRACE ;

data_def_stmt : container_stmt | list_stmt | leaf_list_stmt | choice_stmt | leaf_stmt ;

container_stmt : CONTAINER string ( SEMI | LBRACE ( description_stmt | data_def_stmt )* RBRACE ) ;

list_stmt : LIST string LBRACE ( description_stmt | key_stmt | max_elements_stmt | min_elements_stmt
		| unique_stmt | data_def_stmt )* RBRACE ;
key_stmt : KEY string SEMI ;
max_elements_stmt : MAX_ELEMENTS string SEMI ;
min_elements_stmt : MIN_ELEMENTS string SEMI ;
unique_stmt : UNIQUE string SEMI ;

leaf_list_stmt : LEAF_LIST string LBRACE ( description_stmt | type_stmt )* RBRACE ;

choice_stmt : CHOICE string ( SEMI | LBRACE ( description_stmt | data_def_stmt )* RBRACE ) ;

leaf_stmt : LEAF string LBRACE ( description_stmt | default_stmt | mandatory_stmt | config_stmt
		| status_stmt | type_stmt )* RBRACE ;
default_stmt : DEFAULT string SEMI ;
mandatory_stmt : MANDATORY mandatory_arg SEMI ;
mandatory_arg : string ;
config_stmt : CONFIG config_arg SEMI ;
config_arg : string ;
status_stmt : STATUS string SEMI ;

type_stmt : TYPE string ( SEMI | LBRACE type_body_stmts RBRACE ) ;
type_body_stmts : numerical_restrictions | string_restrictions | enum_specification ;
numerical_restrictions : range_stmt ;
range_stmt : RANGE string SEMI ;
string_restrictions : ( length_stmt | pattern_stmt )+ ;
length_stmt : LENGTH string SEMI ;
pattern_stmt : PATTERN string SEMI ;
enum_specification : enum_stmt+ ;
enum_stmt : ENUM string ( SEMI | LBRACE ( description_stmt | value_stmt | status_stmt )* RBRACE ) ;
value_stmt : VALUE string SEMI ;

// Keywords are also valid arguments, e.g. a leaf named "value".
string : QUOTED_STRING | UNQUOTED_STRING | MODULE | NAMESPACE | PREFIX | YANG_VERSION | ORGANIZATION
		| CONTACT | DESCRIPTION | REVISION | TYPEDEF | TYPE | CONTAINER | LIST | LEAF_LIST | CHOICE | LEAF
		| KEY | MAX_ELEMENTS | MIN_ELEMENTS | UNIQUE | DEFAULT | MANDATORY | CONFIG | STATUS | RANGE
		| LENGTH | PATTERN | ENUM | VALUE ;
