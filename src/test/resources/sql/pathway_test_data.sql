-- Test rows for the pathway databases of src/main/resources/sql/pathway_db.sql: the organism hsa
-- with a part of its pathway 00010 (two reactions: D-glucose -> D-glucose 6-phosphate by
-- 2.7.1.1, D-glucose 6-phosphate <-> D-fructose 6-phosphate by 5.3.1.9), their compounds,
-- orthologs and the localizations of both enzymes in BRENDA, UniProt and ANDCell; a part of its
-- pathway 00020 (citrate -> isocitrate by 4.2.1.3, in the mitochondrion by BRENDA).
-- The organism zzz has no pathway. Replaces all rows of these tables.

USE dawismd;

DELETE FROM kegg_taxonomy;
INSERT INTO kegg_taxonomy (org, species, nomenclature) VALUES
  ('hsa', 'Homo sapiens', 'Homo sapiens (human)'),
  ('zzz', 'Nullus organismus', 'Nullus organismus (test organism without pathways)');

DELETE FROM kegg_kgml_pathway;
INSERT INTO kegg_kgml_pathway (org, number, title) VALUES
  ('hsa', '00010', 'Glycolysis / Gluconeogenesis'),
  ('hsa', '00020', 'Citrate cycle (TCA cycle)');

DELETE FROM kegg_kgml_reaction;
INSERT INTO kegg_kgml_reaction (pathway_name, reaction_id, name, reaction_type) VALUES
  ('hsa00010', '13', 'R00299', 'irreversible'),
  ('hsa00010', '14', 'R00771', 'reversible'),
  ('hsa00020', '31', 'R01325', 'reversible');

DELETE FROM kegg_kgml_substrate;
INSERT INTO kegg_kgml_substrate (reaction_id, name, id) VALUES
  ('13', 'C00031', '21'),
  ('14', 'C00092', '22'),
  ('31', 'C00158', '41');

DELETE FROM kegg_kgml_product;
INSERT INTO kegg_kgml_product (reaction_id, name, id) VALUES
  ('13', 'C00092', '22'),
  ('14', 'C00085', '23'),
  ('31', 'C00311', '42');

DELETE FROM kegg_kgml_entry;
INSERT INTO kegg_kgml_entry (entry_id, pathway_name, id, entry_type) VALUES
  (1, 'hsa00010', '18', 'ortholog'),
  (2, 'hsa00010', '19', 'ortholog'),
  (3, 'hsa00010', '21', 'compound'),
  (4, 'hsa00010', '22', 'compound'),
  (5, 'hsa00010', '23', 'compound'),
  (6, 'hsa00020', '30', 'ortholog'),
  (7, 'hsa00020', '41', 'compound'),
  (8, 'hsa00020', '42', 'compound');

DELETE FROM kegg_kgml_entry_name;
INSERT INTO kegg_kgml_entry_name (entry_id, name) VALUES
  (1, 'ko:K00844'),
  (2, 'ko:K01810'),
  (3, 'C00031'),
  (4, 'C00092'),
  (5, 'C00085'),
  (6, 'ko:K01681'),
  (7, 'C00158'),
  (8, 'C00311');

DELETE FROM kegg_kgml_graphics;
INSERT INTO kegg_kgml_graphics (entry_id, name, x, y) VALUES
  (1, '2.7.1.1', 150, 200),
  (2, '5.3.1.9', 150, 300),
  (3, 'C00031', 100, 150),
  (4, 'C00092', 100, 250),
  (5, 'C00085', 100, 350),
  (6, '4.2.1.3', 150, 200),
  (7, 'C00158', 100, 150),
  (8, 'C00311', 100, 250);

DELETE FROM kegg_reaction_enzyme;
INSERT INTO kegg_reaction_enzyme (entry, enzyme) VALUES
  ('R00299', '2.7.1.1'),
  ('R00771', '5.3.1.9'),
  ('R01325', '4.2.1.3');

DELETE FROM kegg_enzyme_orthology;
INSERT INTO kegg_enzyme_orthology (entry, name, orthology) VALUES
  ('2.7.1.1', 'hexokinase', 'ko:K00844'),
  ('5.3.1.9', 'glucose-6-phosphate isomerase', 'ko:K01810'),
  ('4.2.1.3', 'aconitate hydratase', 'ko:K01681');

DELETE FROM kegg_genes_orthology;
INSERT INTO kegg_genes_orthology (id, orthology) VALUES
  ('hsa:3098', 'ko:K00844'),
  ('hsa:2821', 'ko:K01810'),
  ('hsa:48', 'ko:K01681');

DELETE FROM kegg_genes_structure;
INSERT INTO kegg_genes_structure (id, structure) VALUES
  ('hsa:3098', '1HKB'),
  ('hsa:2821', '1JLH');

DELETE FROM kegg_compound_name;
INSERT INTO kegg_compound_name (entry, name) VALUES
  ('C00031', 'D-Glucose'),
  ('C00031', 'Grape sugar'),
  ('C00092', 'D-Glucose 6-phosphate'),
  ('C00085', 'D-Fructose 6-phosphate'),
  ('C00158', 'Citrate'),
  ('C00311', 'Isocitrate');

DELETE FROM kegg_entry;
DELETE FROM kegg_entry_name;
DELETE FROM kegg_graphics;

DELETE FROM brenda_enzyme;
INSERT INTO brenda_enzyme (ec_number, recomment_name, id_comment) VALUES
  ('2.7.1.1', 'hexokinase', 'hexokinase I'),
  ('5.3.1.9', 'glucose-6-phosphate isomerase', 'phosphoglucose isomerase'),
  ('4.2.1.3', 'aconitate hydratase', 'aconitase');

DELETE FROM brenda_organism;
INSERT INTO brenda_organism (org_id, org_name) VALUES
  (1, 'Homo sapiens');

DELETE FROM brenda_enzyme2organism;
INSERT INTO brenda_enzyme2organism (ec_number, org_id) VALUES
  ('2.7.1.1', 1),
  ('5.3.1.9', 1),
  ('4.2.1.3', 1);

DELETE FROM brenda_localization;
INSERT INTO brenda_localization (localization_id, enzyme, localization, entry_comment) VALUES
  (101, '2.7.1.1', 'mitochondrion', 'bound to the outer membrane'),
  (102, '5.3.1.9', 'cytosol', NULL),
  (103, '4.2.1.3', 'mitochondrion', NULL);

DELETE FROM brenda_local2org;
INSERT INTO brenda_local2org (localization_id, org_id) VALUES
  (101, 1),
  (102, 1),
  (103, 1);

DELETE FROM brenda_reference;
INSERT INTO brenda_reference (reference_id, ref_paper, xref) VALUES
  (12, 'Tester, A.: Hexokinase at the mitochondrion. J. Test (2001) 1, 1-10.', '11111111'),
  (13, 'Tester, B.: Cytosolic isomerases. J. Test (2002) 2, 11-20.', '22222222');

DELETE FROM brenda_local2ref;
INSERT INTO brenda_local2ref (localization_id, reference_id) VALUES
  (101, 12),
  (102, 13);

DELETE FROM enzyme_uniprot;
INSERT INTO enzyme_uniprot (ec_number, primary_accession) VALUES
  ('2.7.1.1', 'P19367'),
  ('5.3.1.9', 'P06744');

USE db_uniprot;

DELETE FROM uniprot;
INSERT INTO uniprot (uniprot_id, reference, organelle, status, species) VALUES
  ('HXK1_HUMAN', NULL, NULL, 'Reviewed', 'Homo sapiens (Human)'),
  ('G6PI_HUMAN', NULL, NULL, 'Reviewed', 'Homo sapiens (Human)');

DELETE FROM uniprot_accession_numbers;
INSERT INTO uniprot_accession_numbers (uniprot_id, accession_numbers) VALUES
  ('HXK1_HUMAN', 'P19367'),
  ('G6PI_HUMAN', 'P06744');

DELETE FROM uniprot_org_spec;
INSERT INTO uniprot_org_spec (uniprot_id, org_spec) VALUES
  ('HXK1_HUMAN', 'Homo sapiens (Human)'),
  ('G6PI_HUMAN', 'Homo sapiens (Human)');

DELETE FROM uniprot_keywords;
INSERT INTO uniprot_keywords (uniprot_id, keywords) VALUES
  ('HXK1_HUMAN', 'Mitochondrion'),
  ('G6PI_HUMAN', 'Cytoplasm');

DELETE FROM uniprot_organelle;

DELETE FROM uniprot_gene_name;
INSERT INTO uniprot_gene_name (uniprot_id, gene_name) VALUES
  ('HXK1_HUMAN', 'HK1'),
  ('G6PI_HUMAN', 'GPI');

DELETE FROM uniprot_gene_synonyms;

DELETE FROM uniprot_comments;
INSERT INTO uniprot_comments (uniprot_id, comments) VALUES
  ('HXK1_HUMAN', '-!- FUNCTION: Catalyzes the phosphorylation of hexoses. -!- SUBCELLULAR LOCATION: Mitochondrion outer membrane. -!- SIMILARITY: Belongs to the hexokinase family.');

DELETE FROM uniprot_dblinks;
INSERT INTO uniprot_dblinks (id, uniprot_id, dbname, identifier) VALUES
  (1, 'HXK1_HUMAN', 'GO', 'GO:0005741'),
  (2, 'HXK1_HUMAN', 'BRENDA', '2.7.1.1'),
  (3, 'G6PI_HUMAN', 'GO', 'GO:0005829'),
  (4, 'G6PI_HUMAN', 'BRENDA', '5.3.1.9');

DELETE FROM uniprot_dblinks_optional;
INSERT INTO uniprot_dblinks_optional (id, optional_data) VALUES
  (1, 'C:mitochondrial outer membrane'),
  (1, 'IDA:UniProtKB'),
  (3, 'C:cytosol'),
  (3, 'TAS:Reactome');

DELETE FROM uniprot_dbxref;

DELETE FROM uniprot_ref;
INSERT INTO uniprot_ref (uniprot_id, ref_id, ref_group_author, ref_location, ref_title) VALUES
  ('HXK1_HUMAN', 1, 'Tester A.', 'J. Test 1:1-10(2001)', 'Hexokinase at the mitochondrion.');

DELETE FROM uniprot_cross_ref;
INSERT INTO uniprot_cross_ref (ref_id, journal, identifier) VALUES
  (1, 'PubMed', '11111111');

USE bio2;

DELETE FROM entity;
INSERT INTO entity (id, Name) VALUES
  (2, 'Protein'),
  (6, 'component');

DELETE FROM component;
INSERT INTO component (componentId, componentType, Name) VALUES
  (10, 2, 'Hexokinase-1'),
  (60, 6, 'mitochondrion');

DELETE FROM component_synonym;
INSERT INTO component_synonym (componentId, componentType, Synonym) VALUES
  (10, 2, 'EC 2.7.1.1');

DELETE FROM species;
INSERT INTO species (Id, ScientificName) VALUES
  (1, 'Homo sapiens');

DELETE FROM component_species;
INSERT INTO component_species (componentId, componentType, SpeciesId) VALUES
  (10, 2, 1);

DELETE FROM index_interaction_concern;
INSERT INTO index_interaction_concern (Id, componentId1, componentType1, componentId2, componentType2) VALUES
  (1, 10, 2, 60, 6);

DELETE FROM index_interaction_concern_interaction;
INSERT INTO index_interaction_concern_interaction (Id, InteractionId) VALUES
  (1, 500);

DELETE FROM interaction_sentence;
INSERT INTO interaction_sentence (InteractionId, PubmedId, Sentence) VALUES
  (500, '11111111', 'Hexokinase-1 is bound to the mitochondrion.');
