-- Pathway databases read by NodeController (through dbconnection.Wrapper) and named in
-- constants/DAWISQueries, UNIPROTQueries and ANDCELLQueries:
--   dawismd     KEGG, BRENDA and ENZYME tables (Wrapper database 11)
--   db_uniprot  UniProt tables (Wrapper database 12)
--   bio2        ANDCell tables (Wrapper database 13)
-- and the users of dbconnection.DefaultConfiguration. Only the tables and columns the queries
-- read are here. Safe to load again: nothing existing is dropped.
-- Load as a MariaDB/MySQL administrator:  mariadb < pathway_db.sql

CREATE DATABASE IF NOT EXISTS dawismd CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS db_uniprot CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS bio2 CHARACTER SET utf8mb4;

-- ---------------------------------------------------------------------------------------------
-- dawismd: KEGG
-- ---------------------------------------------------------------------------------------------
USE dawismd;

-- organisms: code (e.g. hsa), species, full name
CREATE TABLE IF NOT EXISTS kegg_taxonomy (
  org VARCHAR(16) NOT NULL,
  species VARCHAR(255),
  nomenclature VARCHAR(255),
  PRIMARY KEY (org)
);

-- pathways of an organism: number (e.g. 00010) and title
CREATE TABLE IF NOT EXISTS kegg_kgml_pathway (
  org VARCHAR(16) NOT NULL,
  number VARCHAR(16) NOT NULL,
  title VARCHAR(255),
  KEY (org)
);

-- KGML reactions of a pathway (pathway_name = org + number, e.g. hsa00010)
CREATE TABLE IF NOT EXISTS kegg_kgml_reaction (
  pathway_name VARCHAR(32) NOT NULL,
  reaction_id VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  reaction_type VARCHAR(32),
  KEY (pathway_name)
);

-- substrates and products of a KGML reaction: compound name and KGML entry id in the pathway
CREATE TABLE IF NOT EXISTS kegg_kgml_substrate (
  reaction_id VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  id VARCHAR(32),
  KEY (reaction_id)
);

CREATE TABLE IF NOT EXISTS kegg_kgml_product (
  reaction_id VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  id VARCHAR(32),
  KEY (reaction_id)
);

-- KGML entries: entry_id is unique over all pathways, id is the entry's id in its pathway
CREATE TABLE IF NOT EXISTS kegg_kgml_entry (
  entry_id INT NOT NULL,
  pathway_name VARCHAR(32) NOT NULL,
  id VARCHAR(32),
  entry_type VARCHAR(32),
  PRIMARY KEY (entry_id),
  KEY (pathway_name)
);

CREATE TABLE IF NOT EXISTS kegg_kgml_entry_name (
  entry_id INT NOT NULL,
  name VARCHAR(255),
  KEY (entry_id),
  KEY (name)
);

CREATE TABLE IF NOT EXISTS kegg_kgml_graphics (
  entry_id INT NOT NULL,
  name VARCHAR(255),
  x INT,
  y INT,
  KEY (entry_id)
);

-- enzymes (EC numbers) of a reaction
CREATE TABLE IF NOT EXISTS kegg_reaction_enzyme (
  entry VARCHAR(32) NOT NULL,
  enzyme VARCHAR(32) NOT NULL,
  KEY (entry)
);

-- EC number, its name and its KEGG orthology; read with SELECT *, so the order of the
-- columns counts: entry, name, orthology
CREATE TABLE IF NOT EXISTS kegg_enzyme_orthology (
  entry VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  orthology VARCHAR(32),
  KEY (entry),
  KEY (orthology)
);

CREATE TABLE IF NOT EXISTS kegg_genes_orthology (
  id VARCHAR(64) NOT NULL,
  orthology VARCHAR(32),
  KEY (orthology)
);

-- PDB structures of a gene
CREATE TABLE IF NOT EXISTS kegg_genes_structure (
  id VARCHAR(64) NOT NULL,
  structure VARCHAR(32),
  KEY (id)
);

CREATE TABLE IF NOT EXISTS kegg_compound_name (
  entry VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  KEY (entry)
);

-- entries of a pathway map (links to other maps)
CREATE TABLE IF NOT EXISTS kegg_entry (
  entry_id VARCHAR(32) NOT NULL,
  pathway_name VARCHAR(32) NOT NULL,
  type VARCHAR(32),
  link VARCHAR(255),
  map VARCHAR(255),
  KEY (pathway_name)
);

CREATE TABLE IF NOT EXISTS kegg_entry_name (
  entry_id VARCHAR(32) NOT NULL,
  pathway_name VARCHAR(32) NOT NULL,
  entry_name VARCHAR(255),
  KEY (pathway_name)
);

CREATE TABLE IF NOT EXISTS kegg_graphics (
  entry_id VARCHAR(32) NOT NULL,
  pathway_name VARCHAR(32) NOT NULL,
  graphicsName VARCHAR(255),
  x INT,
  y INT,
  graphicsType VARCHAR(32),
  width INT,
  height INT,
  foreground VARCHAR(16),
  background VARCHAR(16),
  KEY (pathway_name)
);

-- ---------------------------------------------------------------------------------------------
-- dawismd: BRENDA and ENZYME
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS brenda_enzyme (
  ec_number VARCHAR(32) NOT NULL,
  recomment_name VARCHAR(255),
  id_comment TEXT,
  KEY (ec_number)
);

CREATE TABLE IF NOT EXISTS brenda_organism (
  org_id INT NOT NULL,
  org_name VARCHAR(255),
  PRIMARY KEY (org_id)
);

CREATE TABLE IF NOT EXISTS brenda_enzyme2organism (
  ec_number VARCHAR(32) NOT NULL,
  org_id INT NOT NULL,
  KEY (ec_number)
);

CREATE TABLE IF NOT EXISTS brenda_localization (
  localization_id INT NOT NULL,
  enzyme VARCHAR(32) NOT NULL,
  localization VARCHAR(255),
  entry_comment TEXT,
  PRIMARY KEY (localization_id),
  KEY (enzyme)
);

CREATE TABLE IF NOT EXISTS brenda_local2org (
  localization_id INT NOT NULL,
  org_id INT NOT NULL,
  KEY (org_id)
);

CREATE TABLE IF NOT EXISTS brenda_reference (
  reference_id INT NOT NULL,
  ref_paper TEXT,
  xref VARCHAR(64),
  PRIMARY KEY (reference_id)
);

CREATE TABLE IF NOT EXISTS brenda_local2ref (
  localization_id INT NOT NULL,
  reference_id INT NOT NULL,
  KEY (localization_id)
);

-- UniProt accessions of an EC number (ENZYME)
CREATE TABLE IF NOT EXISTS enzyme_uniprot (
  ec_number VARCHAR(32) NOT NULL,
  primary_accession VARCHAR(32) NOT NULL,
  KEY (ec_number)
);

-- ---------------------------------------------------------------------------------------------
-- db_uniprot: UniProt
-- ---------------------------------------------------------------------------------------------
USE db_uniprot;

CREATE TABLE IF NOT EXISTS uniprot (
  uniprot_id VARCHAR(32) NOT NULL,
  reference TEXT,
  organelle VARCHAR(255),
  status VARCHAR(32),
  species VARCHAR(255),
  PRIMARY KEY (uniprot_id)
);

CREATE TABLE IF NOT EXISTS uniprot_accession_numbers (
  uniprot_id VARCHAR(32) NOT NULL,
  accession_numbers VARCHAR(32) NOT NULL,
  KEY (uniprot_id),
  KEY (accession_numbers)
);

CREATE TABLE IF NOT EXISTS uniprot_org_spec (
  uniprot_id VARCHAR(32) NOT NULL,
  org_spec VARCHAR(255),
  KEY (uniprot_id)
);

CREATE TABLE IF NOT EXISTS uniprot_keywords (
  uniprot_id VARCHAR(32) NOT NULL,
  keywords VARCHAR(255),
  KEY (uniprot_id)
);

CREATE TABLE IF NOT EXISTS uniprot_organelle (
  uniprot_id VARCHAR(32) NOT NULL,
  organelle VARCHAR(255),
  KEY (uniprot_id)
);

CREATE TABLE IF NOT EXISTS uniprot_gene_name (
  uniprot_id VARCHAR(32) NOT NULL,
  gene_name VARCHAR(255),
  KEY (gene_name)
);

CREATE TABLE IF NOT EXISTS uniprot_gene_synonyms (
  uniprot_id VARCHAR(32) NOT NULL,
  gene_synonyms VARCHAR(255),
  KEY (gene_synonyms)
);

CREATE TABLE IF NOT EXISTS uniprot_comments (
  uniprot_id VARCHAR(32) NOT NULL,
  comments TEXT,
  KEY (uniprot_id)
);

-- links to other databases (GO, Reactome, BRENDA, GeneID, ...)
CREATE TABLE IF NOT EXISTS uniprot_dblinks (
  id INT NOT NULL,
  uniprot_id VARCHAR(32) NOT NULL,
  dbname VARCHAR(64),
  identifier VARCHAR(255),
  PRIMARY KEY (id),
  KEY (uniprot_id),
  KEY (identifier)
);

-- further data of a link, e.g. "C:mitochondrion" and its evidence "IDA:UniProtKB"
CREATE TABLE IF NOT EXISTS uniprot_dblinks_optional (
  id INT NOT NULL,
  optional_data VARCHAR(255),
  KEY (id)
);

CREATE TABLE IF NOT EXISTS uniprot_dbxref (
  uniprot_id VARCHAR(32) NOT NULL,
  db_name VARCHAR(64),
  secondary_id VARCHAR(255),
  KEY (uniprot_id)
);

CREATE TABLE IF NOT EXISTS uniprot_ref (
  uniprot_id VARCHAR(32) NOT NULL,
  ref_id INT NOT NULL,
  ref_group_author TEXT,
  ref_location TEXT,
  ref_title TEXT,
  KEY (uniprot_id)
);

CREATE TABLE IF NOT EXISTS uniprot_cross_ref (
  ref_id INT NOT NULL,
  journal VARCHAR(255),
  identifier VARCHAR(64),
  KEY (ref_id)
);

-- NodeController reads the UniProt tables from dawismd too (database 11, when the setting
-- cm4Data_UniprotDescriptionForECParsing is off): there they are views of db_uniprot.
USE dawismd;
CREATE OR REPLACE VIEW uniprot AS SELECT * FROM db_uniprot.uniprot;
CREATE OR REPLACE VIEW uniprot_accession_numbers AS SELECT * FROM db_uniprot.uniprot_accession_numbers;
CREATE OR REPLACE VIEW uniprot_org_spec AS SELECT * FROM db_uniprot.uniprot_org_spec;
CREATE OR REPLACE VIEW uniprot_keywords AS SELECT * FROM db_uniprot.uniprot_keywords;
CREATE OR REPLACE VIEW uniprot_organelle AS SELECT * FROM db_uniprot.uniprot_organelle;
CREATE OR REPLACE VIEW uniprot_gene_name AS SELECT * FROM db_uniprot.uniprot_gene_name;
CREATE OR REPLACE VIEW uniprot_gene_synonyms AS SELECT * FROM db_uniprot.uniprot_gene_synonyms;
CREATE OR REPLACE VIEW uniprot_comments AS SELECT * FROM db_uniprot.uniprot_comments;
CREATE OR REPLACE VIEW uniprot_dblinks AS SELECT * FROM db_uniprot.uniprot_dblinks;
CREATE OR REPLACE VIEW uniprot_dblinks_optional AS SELECT * FROM db_uniprot.uniprot_dblinks_optional;
CREATE OR REPLACE VIEW uniprot_dbxref AS SELECT * FROM db_uniprot.uniprot_dbxref;
CREATE OR REPLACE VIEW uniprot_ref AS SELECT * FROM db_uniprot.uniprot_ref;
CREATE OR REPLACE VIEW uniprot_cross_ref AS SELECT * FROM db_uniprot.uniprot_cross_ref;

-- ---------------------------------------------------------------------------------------------
-- bio2: ANDCell
-- ---------------------------------------------------------------------------------------------
USE bio2;

-- component types, e.g. 'Protein' and 'component' (cell component)
CREATE TABLE IF NOT EXISTS entity (
  id INT NOT NULL,
  Name VARCHAR(64),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS component (
  componentId INT NOT NULL,
  componentType INT NOT NULL,
  Name VARCHAR(255),
  PRIMARY KEY (componentId, componentType)
);

CREATE TABLE IF NOT EXISTS component_synonym (
  componentId INT NOT NULL,
  componentType INT NOT NULL,
  Synonym VARCHAR(255),
  KEY (Synonym)
);

CREATE TABLE IF NOT EXISTS species (
  Id INT NOT NULL,
  ScientificName VARCHAR(255),
  PRIMARY KEY (Id)
);

CREATE TABLE IF NOT EXISTS component_species (
  componentId INT NOT NULL,
  componentType INT NOT NULL,
  SpeciesId INT NOT NULL,
  KEY (componentId, componentType)
);

-- component 1 (e.g. a protein) concerns component 2 (e.g. a cell component)
CREATE TABLE IF NOT EXISTS index_interaction_concern (
  Id INT NOT NULL,
  componentId1 INT NOT NULL,
  componentType1 INT NOT NULL,
  componentId2 INT NOT NULL,
  componentType2 INT NOT NULL,
  PRIMARY KEY (Id),
  KEY (componentId1)
);

CREATE TABLE IF NOT EXISTS index_interaction_concern_interaction (
  Id INT NOT NULL,
  InteractionId INT NOT NULL,
  KEY (Id)
);

CREATE TABLE IF NOT EXISTS interaction_sentence (
  InteractionId INT NOT NULL,
  PubmedId VARCHAR(32),
  Sentence TEXT,
  KEY (InteractionId)
);

CREATE TABLE IF NOT EXISTS index_interaction_link (
  InteractionID INT NOT NULL,
  DatabaseID INT NOT NULL,
  KEY (InteractionID)
);

CREATE TABLE IF NOT EXISTS link (
  Id INT NOT NULL,
  ComponentID INT NOT NULL,
  ComponentType INT NOT NULL,
  DatabaseID INT NOT NULL,
  PRIMARY KEY (Id)
);

CREATE TABLE IF NOT EXISTS dbases (
  Id INT NOT NULL,
  wwwLink VARCHAR(255),
  PRIMARY KEY (Id)
);

-- read only with SELECT * (ANDCELLQueries.getANDCELLtest); the columns are not named anywhere
CREATE TABLE IF NOT EXISTS cell_localization (
  Id INT NOT NULL,
  Name VARCHAR(255),
  PRIMARY KEY (Id)
);

-- ---------------------------------------------------------------------------------------------
-- users of DefaultConfiguration (read only); the client connects by TCP to 127.0.0.1, which the
-- server sees as 'localhost' (or as '127.0.0.1' with skip-name-resolve)
-- ---------------------------------------------------------------------------------------------
CREATE USER IF NOT EXISTS 'db_user'@'localhost' IDENTIFIED BY '<DB_PASSWORD>';
CREATE USER IF NOT EXISTS 'db_user'@'127.0.0.1' IDENTIFIED BY '<DB_PASSWORD>';
GRANT SELECT ON dawismd.* TO 'db_user'@'localhost';
GRANT SELECT ON dawismd.* TO 'db_user'@'127.0.0.1';
GRANT SELECT ON db_uniprot.* TO 'db_user'@'localhost';
GRANT SELECT ON db_uniprot.* TO 'db_user'@'127.0.0.1';

CREATE USER IF NOT EXISTS 'andcell_user'@'localhost' IDENTIFIED BY '<ANDCELL_DB_PASSWORD>';
CREATE USER IF NOT EXISTS 'andcell_user'@'127.0.0.1' IDENTIFIED BY '<ANDCELL_DB_PASSWORD>';
GRANT SELECT ON bio2.* TO 'andcell_user'@'localhost';
GRANT SELECT ON bio2.* TO 'andcell_user'@'127.0.0.1';
