-- Database script of Sispat, applied at every start after Hibernate has made the tables from the
-- entity mappings (hbm2ddl update). It holds what the mappings cannot make and must stay safe to
-- run again on every start:
--   1. the seed of the NucleoPA stand-in (schema nucleopa);
--   2. the seed of the ControleAcesso stand-in (schema controleacesso);
--   3. the view sispat.VW_REGISTROS read by the entity RegistroView;
--   4. the function sispat.update_valor_contabil run by the nightly depreciation job;
--   5. the smallest seed of schema sispat that lets the three seeded users log in and the jobs run.
-- Seed rows have explicit ids and ON CONFLICT DO NOTHING; the identity sequences of the seeded
-- sispat tables are moved past the highest id, so rows later inserted by the application do not
-- collide.

-- ---------------------------------------------------------------------------------------------
-- 1. NucleoPA
-- ---------------------------------------------------------------------------------------------
-- Seed rows of the NucleoPA replacement (schema nucleopa; the tables come from the entity
-- mappings). Explicit ids, safe to run again.

-- Estado: Pará (id read by the setting estadoPara)
INSERT INTO nucleopa.estado (id, sigla) VALUES (15, 'PA') ON CONFLICT DO NOTHING;

-- Municípios: Belém (id read by the setting municipioBelem, also the default of the analytic
-- inventory report) and Ananindeua
INSERT INTO nucleopa.municipio (id, nome, id_estado) VALUES (172, 'Belém', 15) ON CONFLICT DO NOTHING;
INSERT INTO nucleopa.municipio (id, nome, id_estado) VALUES (173, 'Ananindeua', 15) ON CONFLICT DO NOTHING;

-- Órgãos: one of direct administration, one of indirect administration, both active
INSERT INTO nucleopa.orgao (id, sigla, tipo_administracao, ativo) VALUES (1, 'SEAD', 'DIRETA', 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO nucleopa.orgao (id, sigla, tipo_administracao, ativo) VALUES (2, 'PRODEPA', 'INDIRETA', 'VERDADEIRO') ON CONFLICT DO NOTHING;

-- Pessoas: an individual and a company (CPF and CNPJ stored masked, as searches send them)
INSERT INTO nucleopa.pessoa (id, tipo_pessoa) VALUES (1, 'Fisica') ON CONFLICT DO NOTHING;
INSERT INTO nucleopa.pessoa_fisica (id, nome, cpf) VALUES (1, 'JOÃO DA SILVA', '529.982.247-25') ON CONFLICT DO NOTHING;
INSERT INTO nucleopa.pessoa (id, tipo_pessoa) VALUES (2, 'Juridica') ON CONFLICT DO NOTHING;
INSERT INTO nucleopa.pessoa_juridica (id, nome_fantasia, cnpj) VALUES (2, 'COMERCIAL BELÉM', '11.222.333/0001-81') ON CONFLICT DO NOTHING;

-- Fornecedores: one of each person type
INSERT INTO nucleopa.fornecedor (id, id_pessoa, numero_certificado, data_validade) VALUES (1, 1, 'CRC-0001', DATE '2030-12-31') ON CONFLICT DO NOTHING;
INSERT INTO nucleopa.fornecedor (id, id_pessoa, numero_certificado, data_validade) VALUES (2, 2, 'CRC-0002', DATE '2030-12-31') ON CONFLICT DO NOTHING;

-- ---------------------------------------------------------------------------------------------
-- 2. ControleAcesso
-- ---------------------------------------------------------------------------------------------
-- Seed of the ControleAcesso stand-in (schema controleacesso): operation codes, the three profiles
-- of the application (ID_APLICACAO 1, the setting indentificadorAplicacaoCA) and one user per profile kind.
-- Profile ids: 1 gestor (setting perfisGestores), 2 operacional (perfisOperacionais),
-- 3 agente responsavel (perfisAgentes).
-- Users: gestor, operacional, agente; each password is sispat123, stored as its SHA-256 hex.
-- The users belong to orgao 1 of schema nucleopa, so the NucleoPA seed runs first.
-- A profile grants every operation code whose function (first 8 characters) its menu
-- (util.ui.menu.MenuUtil) or its jobs use.

-- Operation codes: the values of servico.LocalizacaoCDU and the codes that the business rules and
-- the menu name as literals.
INSERT INTO controleacesso.operacao (id, codigo) VALUES (1, '00210001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (2, '0021000100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (3, '0021000100002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (4, '0021000100003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (5, '0021000100004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (6, '0021000200001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (7, '0021000200002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (8, '0021000200003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (9, '0021000200004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (10, '0021000200005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (11, '0021000300001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (12, '0021000300002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (13, '0021000300003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (14, '0021000300004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (15, '0021000400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (16, '0021000400002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (17, '0021000400003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (18, '0021000400004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (19, '0021000700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (20, '0021000700002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (21, '0021000700003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (22, '0021000700004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (23, '0021000700005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (24, '0021000800001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (25, '0021000800002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (26, '0021000800003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (27, '0021000800004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (28, '0021000900001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (29, '0021001000001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (30, '0021001000002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (31, '0021001000003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (32, '0021001000004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (33, '0021001000005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (34, '0021001100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (35, '0021001100002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (36, '0021001100003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (37, '0021001100004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (38, '0021001100005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (39, '0021001200001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (40, '0021001200002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (41, '0021001400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (42, '0021001400002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (43, '0021001400003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (44, '0021001400004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (45, '0021001400005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (46, '0021001400006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (47, '0021001400007') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (48, '0021001400008') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (49, '0021001500001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (50, '0021001500002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (51, '0021001500003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (52, '0021001500004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (53, '0021001600001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (54, '0021001600002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (55, '0021001600003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (56, '0021001600004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (57, '0021001700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (58, '0021001800001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (59, '0021001900001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (60, '0021001900002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (61, '0021001900003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (62, '0021001900004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (63, '0021002100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (64, '0021002100002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (65, '0021002100003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (66, '0021002100007') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (67, '0021002200001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (68, '0021002200002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (69, '0021002200003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (70, '0021002200004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (71, '0021002200005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (72, '0021002200006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (73, '0021002300001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (74, '0021002400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (75, '0021002400002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (76, '0021002400003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (77, '0021002400004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (78, '0021002500001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (79, '0021002500002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (80, '0021002500003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (81, '0021002500004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (82, '0021002500005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (83, '0021002600001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (84, '0021002600002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (85, '0021002600003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (86, '0021002600004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (87, '0021002600005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (88, '0021002600006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (89, '0021002600007') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (90, '0021002700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (91, '0021002800001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (92, '0021002900001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (93, '0021003000001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (94, '0021003000002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (95, '0021003100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (96, '0021003300001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (97, '0021003300002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (98, '0021003300003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (99, '0021003300004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (100, '0021003400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (101, '0021003500001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (102, '00210036') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (103, '0021003600001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (104, '00210037') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (105, '0021003700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (106, '00210038') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (107, '0021003800001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (108, '0021003900001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (109, '0021003900002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (110, '0021003900003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (111, '0021003900004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (112, '0021004000001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (113, '0021004000002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (114, '0021004000003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (115, '0021004000004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (116, '0021004100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (117, '0021004100002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (118, '0021004100003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (119, '0021004100004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (120, '0021004200001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (121, '0021004200002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (122, '0021004200003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (123, '0021004200004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (124, '0021004300001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (125, '0021004300002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (126, '0021004300003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (127, '0021004300004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (128, '0021004400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (129, '0021004500001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (130, '0021004500002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (131, '0021004600001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (132, '0021004600002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (133, '0021004600003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (134, '0021004600004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (135, '0021004700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (136, '0021004700002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (137, '0021004700003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (138, '0021004700004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (139, '0021004800001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (140, '0021004800002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (141, '0021004800003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (142, '0021004800004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (143, '0021004800005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (144, '0021004800006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (145, '0021004800007') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (146, '0021004900001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (147, '0021004900002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (148, '0021004900003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (149, '0021004900004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (150, '0021004900006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (151, '0021004900007') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (152, '0021004900008') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (153, '0021004900009') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (154, '0021005000001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (155, '0021005000002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (156, '0021005000003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (157, '0021005000004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (158, '0021005100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (159, '0021005100002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (160, '0021005100003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (161, '0021005100004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (162, '0021005100005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (163, '0021005100006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (164, '0021005300001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (165, '0021005300002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (166, '0021005300003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (167, '0021005400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (168, '0021005400002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (169, '0021005400003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (170, '0021005400004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (171, '0021005400005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (172, '0021005400006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (173, '0021005500001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (174, '0021005500002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (175, '0021005500003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (176, '0021005600001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (177, '0021005600002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (178, '0021005600003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (179, '0021005600004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (180, '0021005600005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (181, '0021005700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (182, '0021005700002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (183, '0021005700003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (184, '0021005700004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (185, '0021005800001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (186, '0021005800002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (187, '0021005800003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (188, '0021005900001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (189, '0021005900002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (190, '0021005900003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (191, '0021006000001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (192, '0021006100001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (193, '0021006100002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (194, '0021006100003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (195, '0021006100004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (196, '0021006200001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (197, '0021006200002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (198, '0021006200003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (199, '0021006400001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (200, '0021006400002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (201, '0021006600001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (202, '0021006600002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (203, '0021006600003') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (204, '0021006600004') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (205, '0021006600005') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (206, '0021006600006') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (207, '0021006600007') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (208, '0021006700001') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (209, '0021006700002') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.operacao (id, codigo) VALUES (210, '0021006800001') ON CONFLICT DO NOTHING;

INSERT INTO controleacesso.perfil (id, descricao, id_aplicacao) VALUES (1, 'Gestor', 1) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil (id, descricao, id_aplicacao) VALUES (2, 'Operacional', 1) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil (id, descricao, id_aplicacao) VALUES (3, 'Agente Responsável', 1) ON CONFLICT DO NOTHING;

-- Profile 1 (gestor): functions 00210001 00210003 00210004 00210007 00210008 00210011 00210019 00210020 00210021 00210022 00210023 00210024 00210025 00210026 00210028 00210029 00210031 00210034 00210035 00210036 00210037 00210038 00210059 00210064
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 1) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 2) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 3) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 4) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 5) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 11) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 12) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 13) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 14) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 15) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 16) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 17) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 18) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 19) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 20) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 21) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 22) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 23) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 24) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 25) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 26) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 27) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 34) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 35) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 36) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 37) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 38) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 59) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 60) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 61) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 62) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 63) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 64) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 65) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 66) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 67) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 68) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 69) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 70) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 71) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 72) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 73) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 74) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 75) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 76) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 77) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 78) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 79) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 80) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 81) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 82) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 83) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 84) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 85) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 86) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 87) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 88) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 89) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 91) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 92) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 95) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 100) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 101) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 102) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 103) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 104) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 105) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 106) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 107) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 188) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 189) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 190) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 199) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 200) ON CONFLICT DO NOTHING;

-- Profile 2 (operacional): functions 00210002 00210007 00210009 00210010 00210011 00210014 00210015 00210016 00210017 00210018 00210028 00210029 00210030 00210031 00210033 00210039 00210041 00210042 00210043 00210047 00210048 00210049 00210050 00210051 00210054 00210055 00210057 00210061 00210062 00210066 00210068 00210012 00210027 00210040 00210044 00210045 00210046 00210053 00210056 00210060 00210067
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 6) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 7) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 8) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 9) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 10) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 19) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 20) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 21) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 22) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 23) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 28) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 29) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 30) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 31) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 32) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 33) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 34) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 35) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 36) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 37) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 38) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 39) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 40) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 41) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 42) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 43) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 44) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 45) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 46) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 47) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 48) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 49) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 50) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 51) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 52) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 53) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 54) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 55) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 56) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 57) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 58) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 90) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 91) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 92) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 93) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 94) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 95) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 96) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 97) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 98) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 99) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 108) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 109) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 110) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 111) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 112) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 113) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 114) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 115) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 116) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 117) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 118) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 119) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 120) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 121) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 122) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 123) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 124) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 125) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 126) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 127) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 128) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 129) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 130) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 131) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 132) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 133) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 134) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 135) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 136) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 137) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 138) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 139) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 140) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 141) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 142) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 143) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 144) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 145) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 146) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 147) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 148) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 149) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 150) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 151) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 152) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 153) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 154) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 155) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 156) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 157) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 158) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 159) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 160) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 161) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 162) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 163) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 164) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 165) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 166) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 167) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 168) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 169) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 170) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 171) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 172) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 173) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 174) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 175) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 176) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 177) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 178) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 179) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 180) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 181) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 182) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 183) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 184) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 191) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 192) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 193) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 194) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 195) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 196) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 197) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 198) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 201) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 202) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 203) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 204) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 205) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 206) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 207) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 208) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 209) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (2, 210) ON CONFLICT DO NOTHING;

-- Profile 3 (agente): functions 00210043 00210049 00210058
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 124) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 125) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 126) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 127) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 146) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 147) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 148) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 149) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 150) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 151) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 152) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 153) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 185) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 186) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 187) ON CONFLICT DO NOTHING;
-- The agent's search of unserviceable goods collected to his unit (PatrimonioBusiness.validarBuscasParaOcorrencias)
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (3, 179) ON CONFLICT DO NOTHING;
-- The gestor's receipt of a list of unserviceable goods registers each good again in the gestor entity.
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 180) ON CONFLICT DO NOTHING;
-- The gestor's donation terms pass through the donation movement rules, which check the codes of
-- function 00210050 (MovimentacaoExternaBusiness, TermoDoacaoBusiness.validarAlteracao/validarExclusao).
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 154) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 155) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 156) ON CONFLICT DO NOTHING;
-- The gestor's reuse transfer (TermoMovimentacaoBusiness, MovimentacaoExternaBusiness) checks the codes of function 00210055.
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 173) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 174) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 175) ON CONFLICT DO NOTHING;

INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (1, 'gestor', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Gestor', 1001, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (2, 'operacional', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Operacional', 1002, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (3, 'agente', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Agente Responsável', 1003, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;

INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (1, 1) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (2, 2) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (3, 3) ON CONFLICT DO NOTHING;
-- 600: agent responsible for the unidade de patrimônio of entidade 2 (agent profile).
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (600, 'patrimonio', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Agente do Patrimônio', 1600, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (600, 3) ON CONFLICT DO NOTHING;
-- 400: operational user of entidade 400, who requests goods-bank items of other entidades.
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (400, 'operacional1', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Operacional da Gestão', 1400, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (400, 2) ON CONFLICT DO NOTHING;
-- 100-102: users of ControleAcesso not yet registered in Sispat, whom the user pages (usuarioSispatAction) register.
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (100, 'novo1', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Novo Um', 1100, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (101, 'novo2', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Novo Dois', 1101, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (102, 'novo3', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Novo Três', 1102, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (100, 2) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (101, 3) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (102, 1) ON CONFLICT DO NOTHING;
-- 800-802, operational users of entidade 2: 800 the user of the batch asset load (migration clients),
-- 801 a new user who has not yet changed his password, 802 a user who changes his password.
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (800, 'migracao', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário da Migração', 1800, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (801, 'novato', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário Novato', 1801, 1, 'FALSO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario (id, login, senha, nome, matricula, id_orgao, trocou_senha) VALUES (802, 'senhas', 'c7a9804618de84180c2aa3670214614b44f4c882c02d3dc39e1e2e5c328adaea', 'Usuário que Troca a Senha', 1802, 1, 'VERDADEIRO') ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (800, 2) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (801, 2) ON CONFLICT DO NOTHING;
INSERT INTO controleacesso.usuario_perfil (id_usuario, id_perfil) VALUES (802, 2) ON CONFLICT DO NOTHING;

-- ---------------------------------------------------------------------------------------------
-- 3. View VW_REGISTROS (entity RegistroView)
-- ---------------------------------------------------------------------------------------------
-- One row per registro (Registro is JOINED with Patrimonio and Sequencial), flattened with its
-- bem (and the bem's compra, locação, cessão and documento), material, classe, grupo, entidade
-- administrativa (current and previous), unidade de localização, last ocorrência and last
-- movimentação (with its internal or external part). Enum columns carry the ordinals that
-- RegistroView reads (@Enumerated without type): TIPO_HERANCA_REGISTRO 0 PATRIMONIO,
-- 1 SEQUENCIAL; TIPO_HERANCA_MOVIMENTACAO 0 INTERNA, 1 EXTERNA; TIPO_MATERIAL 0 MATERIAL,
-- 1 VEICULO; IS_GESTOR and FLAG_UNIDADE_PATRIMONIO 0 FALSO, 1 VERDADEIRO. The other enum columns
-- are copied from the tables, where the same enums are stored by ordinal.
-- Hibernate's hbm2ddl makes a table of this name from the entity before this script first runs;
-- that table is dropped and the view takes its place.
DO $$
BEGIN
	IF EXISTS (SELECT 1 FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace
	           WHERE n.nspname = 'sispat' AND c.relname = 'vw_registros' AND c.relkind = 'r') THEN
		DROP TABLE sispat.vw_registros;
	END IF;
END
$$;

DROP VIEW IF EXISTS sispat.vw_registros;

CREATE VIEW sispat.vw_registros AS
SELECT
	r.id_registro                                   AS id_registro,
	r.tipo_origem_orgao                             AS tipo_origem_orgao,
	r.ativo                                         AS situacao_registro,
	r.status_registro                               AS status_registro,
	COALESCE(r.tipo_heranca,
		CASE WHEN p.id_registro IS NOT NULL THEN 0
		     WHEN s.id_registro IS NOT NULL THEN 1 END) AS tipo_heranca_registro,
	p.numero_registro::varchar(255)                 AS numero_registro,
	p.id_banco_bens                                 AS id_banco_bens,
	s.sequencial::varchar(255)                      AS numero_registro_sequencial,
	-- Bem
	b.id_bem                                        AS id_bem,
	b.ano_fabricacao                                AS ano_fabricacao,
	b.numero_chassi::varchar(255)                   AS numero_chassi,
	b.cor::varchar(255)                             AS cor,
	b.marca::varchar(255)                           AS marca,
	b.modelo::varchar(255)                          AS modelo,
	b.placa::varchar(255)                           AS placa_veiculo,
	b.renavam::varchar(255)                         AS renavam_veiculo,
	b.tipo_origem_sistema                           AS id_tipo_origem_bem,
	co.numero_licitacao::varchar(255)               AS numero_licitacao,
	co.numero_nota_fiscal                           AS numero_nota_fiscal,
	co.numero_empenho                               AS numero_empenho,
	lo.numero_contrato::varchar(255)                AS numero_contrato_locacao,
	lo.dt_inicio_contrato                           AS dt_inicio_contrato_locacao,
	lo.dt_fim_contrato                              AS dt_fim_contrato_locacao,
	ce.dt_recebimento                               AS dt_recebimento_cessao,
	ce.dt_retorno                                   AS dt_retorno_cessao,
	dc.numero::varchar(255)                         AS numero_documento,
	dc.dt_documento                                 AS dt_documento,
	-- Material, classe, grupo
	ma.id_material                                  AS id_material,
	ma.descricao::varchar(255)                      AS descricao_material,
	ma.codigo::varchar(255)                         AS codigo_material,
	ma.tipo_material                                AS tipo_material,
	cl.id_classe                                    AS id_classe,
	cl.nome::varchar(255)                           AS nome_classe,
	gr.id_grupo                                     AS id_grupo,
	gr.nome::varchar(255)                           AS nome_grupo,
	-- Entidade administrativa, current and previous
	ea.id_entidade_administrativa                   AS id_entidade_admin,
	ea.descricao::varchar(255)                      AS desc_entidade_administrativa,
	ea.is_gestor                                    AS is_gestor,
	eaa.id_entidade_administrativa                  AS id_entidade_admin_anterior,
	eaa.descricao::varchar(255)                     AS desc_entidade_administrativa_anterior,
	-- Unidade de localização
	ul.id                                           AS id_unidade_localizacao,
	ul.descricao::varchar(255)                      AS desc_unid_localizacao,
	ul.sigla::varchar(255)                          AS sigla_unidade_localizacao,
	ul.flag_unidade_patrimonio                      AS flag_unidade_patrimonio,
	r.id_ultima_localizacao                         AS id_ultima_localizacao,
	-- Last ocorrência
	oc.id_ocorrencia                                AS id_ultima_ocorrencia,
	oc.tipo_ocorrencia                              AS tipo_ocorrencia,
	oc.dt_ocorrencia::date                          AS dt_ocorrencia,
	oc.dt_atendimento                               AS dt_atendimento,
	-- Last movimentação
	mv.id_movimentacao                              AS id_ultima_movimentacao,
	mv.sequencia                                    AS sequencia_movimentacao,
	mv.numero_termo::varchar(255)                   AS numero_termo_movimentacao,
	mv.tipo_movimentacao                            AS id_tipo_movimentacao,
	mv.dt_movimentacao::date                        AS data_movimentacao,
	mv.dt_recebimento::date                         AS data_recebimento,
	mv.dt_retorno::date                             AS data_retorno,
	mv.id_termo_movimentacao                        AS id_termo_movimentacao,
	mv.id_termo_manutencao                          AS id_termo_manutencao,
	mv.id_termo_doacao                              AS id_termo_doacao,
	COALESCE(mv.tipo_heranca_movimentacao,
		CASE WHEN mi.id_movimentacao IS NOT NULL THEN 0
		     WHEN me.id_movimentacao IS NOT NULL THEN 1 END) AS tipo_heranca_movimentacao,
	-- Last movimentação, internal part
	mi.id_unidade_origem                            AS id_unidade_origem_mi,
	mi.id_unidade_destino                           AS id_unidade_destino_mi,
	CASE WHEN mi.id_movimentacao IS NOT NULL THEN mv.dt_retorno::date END AS dt_retorno_mi,
	-- Last movimentação, external part
	me.id_entidade_admin_origem                     AS id_entidade_admin_origem_me,
	me.id_entidade_admin_destino                    AS id_entidade_admin_destino_me,
	me.id_fornecedor_origem                         AS id_fornecedor_origem_me,
	me.id_fornecedor_destino                        AS id_fornecedor_destino_me
FROM sispat.registro r
LEFT JOIN sispat.patrimonio p                ON p.id_registro = r.id_registro
LEFT JOIN sispat.sequencial s                ON s.id_registro = r.id_registro
LEFT JOIN sispat.bem b                       ON b.id_bem = r.id_bem
LEFT JOIN sispat.compra co                   ON co.id_bem = b.id_bem
LEFT JOIN sispat.cessao ce                   ON ce.id_bem = b.id_bem
LEFT JOIN sispat.documento dc                ON dc.id_bem = b.id_bem
LEFT JOIN LATERAL (
	SELECT l.numero_contrato, l.dt_inicio_contrato, l.dt_fim_contrato
	FROM sispat.locacao l
	WHERE l.id_bem = b.id_bem
	ORDER BY l.id DESC
	LIMIT 1) lo                              ON TRUE
LEFT JOIN sispat.material ma                 ON ma.id_material = b.id_material
LEFT JOIN sispat.classe cl                   ON cl.id_classe = ma.id_classe
LEFT JOIN sispat.grupo gr                    ON gr.id_grupo = cl.id_grupo
LEFT JOIN sispat.entidade_administrativa ea  ON ea.id_entidade_administrativa = r.id_entidade_administrativa
LEFT JOIN sispat.entidade_administrativa eaa ON eaa.id_entidade_administrativa = r.id_entidade_administrativa_anterior
LEFT JOIN sispat.unidade_localizacao ul      ON ul.id = r.id_unidade_localizacao
LEFT JOIN sispat.ocorrencia oc               ON oc.id_ocorrencia = r.id_ultima_ocorrencia
LEFT JOIN sispat.movimentacao mv             ON mv.id_movimentacao = r.id_ultima_movimentacao
LEFT JOIN sispat.movimentacao_interna mi     ON mi.id_movimentacao = mv.id_movimentacao
LEFT JOIN sispat.movimentacao_externa me     ON me.id_movimentacao = mv.id_movimentacao;

-- ---------------------------------------------------------------------------------------------
-- 4. Function update_valor_contabil (nightly depreciation)
-- ---------------------------------------------------------------------------------------------
-- Called by AgendadorAplicacaoServicoBean.executarTimeOut as
-- SELECT sispat.update_valor_contabil('','') through a native query, which needs a result:
-- it returns the number of bens whose book value changed.
-- Arguments (both optional, empty means not given):
--   p_data_referencia: the day of the computation, as yyyy-mm-dd; empty means today;
--   p_id_entidade: id of an entidade administrativa; only bens with a registro in it are
--   recomputed; empty means every bem.
-- Formula, the straight-line depreciation of PatrimonioBusiness.atualizarTaxaDepreciacao: the
-- class's yearly rate (CLASSE.TAXA_DEPRECIACAO, percent) taken as a monthly rate (rate / 1200) of
-- the original value (VALOR_ORIGEM) for every month boundary since acquisition
-- (DataUtil.DiferencaEmMeses); the book value (VALOR_CONTABIL) is written only while it stays above
-- the residual value (VALOR_RESIDUAL, one year of depreciation, BemBusiness.atribuirValorContabilEResidual)
-- and is left alone once it equals it, so over the useful life (ClasseBusiness.calcularVidaUtil:
-- 100 / rate years) it goes down to about the residual value and stays there.
-- Bens with no residual value (never valued by that rule, such as rented ones), no original
-- value, no rate or no known acquisition date are left as they are. The acquisition date is
-- BEM.DT_AQUISICAO_GERAL, else the date of the compra, produção própria, doação or cessão.
CREATE OR REPLACE FUNCTION sispat.update_valor_contabil(p_data_referencia text, p_id_entidade text)
RETURNS integer AS $$
DECLARE
	v_referencia date := COALESCE(NULLIF(trim(p_data_referencia), '')::date, current_date);
	v_id_entidade bigint := NULLIF(trim(p_id_entidade), '')::bigint;
	v_atualizados integer;
BEGIN
	WITH calculo AS (
		SELECT b.id_bem,
		       b.valor_residual,
		       b.valor_origem - b.valor_origem * (cl.taxa_depreciacao / 1200.0)
		         * ((date_part('year', v_referencia) * 12 + date_part('month', v_referencia))
		            - (date_part('year', COALESCE(b.dt_aquisicao_geral, co.dt_aquisicao, co.dt_compra, pp.dt_aquisicao,
		                                 d.dt_recebimento, ce.dt_recebimento)) * 12
		               + date_part('month', COALESCE(b.dt_aquisicao_geral, co.dt_aquisicao, co.dt_compra, pp.dt_aquisicao,
		                                 d.dt_recebimento, ce.dt_recebimento)))) AS valor
		FROM sispat.bem b
		JOIN sispat.material ma ON ma.id_material = b.id_material
		JOIN sispat.classe cl ON cl.id_classe = ma.id_classe
		LEFT JOIN sispat.compra co ON co.id_bem = b.id_bem
		LEFT JOIN sispat.producao_propria pp ON pp.id_bem = b.id_bem
		LEFT JOIN sispat.doacao d ON d.id_bem = b.id_bem
		LEFT JOIN sispat.cessao ce ON ce.id_bem = b.id_bem
		WHERE b.valor_origem IS NOT NULL
		  AND b.valor_residual IS NOT NULL
		  AND cl.taxa_depreciacao IS NOT NULL
		  AND COALESCE(b.dt_aquisicao_geral, co.dt_aquisicao, co.dt_compra, pp.dt_aquisicao,
		               d.dt_recebimento, ce.dt_recebimento)::date <= v_referencia
		  AND (v_id_entidade IS NULL OR EXISTS (
		       SELECT 1 FROM sispat.registro r
		       WHERE r.id_bem = b.id_bem AND r.id_entidade_administrativa = v_id_entidade))
	)
	UPDATE sispat.bem b
	SET valor_contabil = calculo.valor
	FROM calculo
	WHERE b.id_bem = calculo.id_bem
	  AND calculo.valor > calculo.valor_residual
	  AND b.valor_contabil IS DISTINCT FROM calculo.valor_residual
	  AND b.valor_contabil IS DISTINCT FROM calculo.valor;
	GET DIAGNOSTICS v_atualizados = ROW_COUNT;
	RETURN v_atualizados;
END;
$$ LANGUAGE plpgsql;

-- ---------------------------------------------------------------------------------------------
-- 5. Seed of schema sispat
-- ---------------------------------------------------------------------------------------------
-- Ordinals: Situacao 0 INATIVO, 1 ATIVO; TipoBoleano 0 FALSO, 1 VERDADEIRO; TipoMaterial
-- 0 MATERIAL, 1 VEICULO.

-- Entidades administrativas of órgão 1 (SEAD): 1 is the gestor entity (IS_GESTOR VERDADEIRO),
-- 2 the operational one. Their unidade de patrimônio is set below, once the units exist.
INSERT INTO sispat.entidade_administrativa (id_entidade_administrativa, descricao, sigla, endereco, cnpj, is_gestor, id_orgao, ativo, dt_ativo) VALUES (1, 'SEAD - GESTÃO PATRIMONIAL', 'SEAD-GP', 'Belém - PA', NULL, 1, 1, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.entidade_administrativa (id_entidade_administrativa, descricao, sigla, endereco, cnpj, is_gestor, id_orgao, ativo, dt_ativo) VALUES (2, 'SEAD - ADMINISTRAÇÃO', 'SEAD', 'Belém - PA', NULL, 0, 1, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;

-- Users of Sispat, tied to the ControleAcesso users of the same id:
-- 1 gestor in the gestor entity; 2 operacional (IS_OPERACIONAL VERDADEIRO, responsible for no
-- unit); 3 agente responsável (not operational, responsible for unit 3 below).
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (1, 1, 'GESTOR DE PATRIMÔNIO', 1, 1, TIMESTAMP '2026-01-01 00:00:00', 0, FALSE) ON CONFLICT DO NOTHING;
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (2, 2, 'TÉCNICO DE PATRIMÔNIO', 2, 1, TIMESTAMP '2026-01-01 00:00:00', 1, FALSE) ON CONFLICT DO NOTHING;
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (3, 3, 'CHEFE DE GABINETE', 2, 1, TIMESTAMP '2026-01-01 00:00:00', 0, FALSE) ON CONFLICT DO NOTHING;
-- 601 (ControleAcesso user 600) agente responsável for the unidade de patrimônio of entidade 2 (unit 2, set below).
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (601, 600, 'CHEFE DO PATRIMÔNIO', 2, 1, TIMESTAMP '2026-01-01 00:00:00', 0, FALSE) ON CONFLICT DO NOTHING;
-- 400: a second operational entidade of órgão 1 and its operational user, who requests goods-bank items.
INSERT INTO sispat.entidade_administrativa (id_entidade_administrativa, descricao, sigla, endereco, cnpj, is_gestor, id_orgao, ativo, dt_ativo) VALUES (400, 'SEAD - ALMOXARIFADO', 'SEAD-AL', 'Belém - PA', NULL, 0, 1, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (400, 400, 'TÉCNICO DE PATRIMÔNIO', 400, 1, TIMESTAMP '2026-01-01 00:00:00', 1, FALSE) ON CONFLICT DO NOTHING;
-- 800-802: the operational users of entidade 2 seeded in ControleAcesso (migration, new user, password change).
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (800, 800, 'TÉCNICO DE PATRIMÔNIO', 2, 1, TIMESTAMP '2026-01-01 00:00:00', 1, FALSE) ON CONFLICT DO NOTHING;
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (801, 801, 'TÉCNICO DE PATRIMÔNIO', 2, 1, TIMESTAMP '2026-01-01 00:00:00', 1, TRUE) ON CONFLICT DO NOTHING;
INSERT INTO sispat.usuario_sispat (id_usuario_sispat, id_usuario, cargo, id_entidade_administrativa, ativo, dt_ativo, is_operacional, is_primeiro_acesso) VALUES (802, 802, 'TÉCNICO DE PATRIMÔNIO', 2, 1, TIMESTAMP '2026-01-01 00:00:00', 1, FALSE) ON CONFLICT DO NOTHING;

-- Unidades de localização in Belém (município 172): 1 and 2 are the unidades de patrimônio
-- (FLAG_UNIDADE_PATRIMONIO VERDADEIRO) of entidades 1 and 2; 3 and 4 are location units of
-- entidade 2, unit 3 under the agent (usuario_sispat 3).
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (1, 'PATRIMÔNIO', 'PAT-GP', 1, NULL, 172, 1, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (2, 'PATRIMÔNIO', 'PAT', 1, NULL, 172, 2, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (3, 'GABINETE', 'GAB', 0, 3, 172, 2, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (4, 'DIRETORIA ADMINISTRATIVA', 'DAD', 0, NULL, 172, 2, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;

UPDATE sispat.entidade_administrativa SET id_unidade_patrimonio = 1 WHERE id_entidade_administrativa = 1 AND id_unidade_patrimonio IS NULL;
UPDATE sispat.entidade_administrativa SET id_unidade_patrimonio = 2 WHERE id_entidade_administrativa = 2 AND id_unidade_patrimonio IS NULL;
UPDATE sispat.unidade_localizacao SET id_usuario_responsavel = 601 WHERE id = 2 AND id_usuario_responsavel IS NULL;
-- 300: unidade de patrimônio of entidade 400, the destination órgão of external movement terms (cessão, loans);
-- 301 a location unit of entidade 400 with no agent.
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (300, 'PATRIMÔNIO', 'PAT-AL', 1, NULL, 172, 400, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (301, 'DEPÓSITO', 'DEP-AL', 0, NULL, 172, 400, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.unidade_localizacao (id, descricao, sigla, flag_unidade_patrimonio, id_usuario_responsavel, id_municipio, id_entidade_administrativa, status, dt_status) VALUES (700, 'ARQUIVO', 'ARQ', 0, NULL, 172, 2, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
UPDATE sispat.entidade_administrativa SET id_unidade_patrimonio = 300 WHERE id_entidade_administrativa = 400 AND id_unidade_patrimonio IS NULL;

-- Currency: the real, current (IS_CORRENTE VERDADEIRO)
INSERT INTO sispat.moeda (id_moeda, codigo, descricao, ativo, is_corrente) VALUES (1, 986, 'REAL', 1, 1) ON CONFLICT DO NOTHING;

-- Grupos (CODIGO equals the id): 1 material, 2 vehicles (setting gruposVeiculos holds code 2)
INSERT INTO sispat.grupo (id_grupo, codigo, nome, tipo_material, ativo, dt_ativo) VALUES (1, 1, 'EQUIPAMENTOS E MATERIAL PERMANENTE', 0, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.grupo (id_grupo, codigo, nome, tipo_material, ativo, dt_ativo) VALUES (2, 2, 'VEÍCULOS', 1, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;

-- Classes (CODIGO equals the id) with yearly depreciation rate (percent) and useful life in
-- years (100 / rate, as ClasseBusiness.calcularVidaUtil); class 3 is the vehicle class
-- (setting classesVeiculos holds code 3)
INSERT INTO sispat.classe (id_classe, codigo, nome, id_grupo, taxa_depreciacao, tempo_vida_util, tipo_material, ativo, dt_ativo) VALUES (1, 1, 'MOBILIÁRIO EM GERAL', 1, 10, 10, 0, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.classe (id_classe, codigo, nome, id_grupo, taxa_depreciacao, tempo_vida_util, tipo_material, ativo, dt_ativo) VALUES (2, 2, 'EQUIPAMENTOS DE PROCESSAMENTO DE DADOS', 1, 20, 5, 0, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.classe (id_classe, codigo, nome, id_grupo, taxa_depreciacao, tempo_vida_util, tipo_material, ativo, dt_ativo) VALUES (3, 3, 'VEÍCULOS DE TRAÇÃO MECÂNICA', 2, 20, 5, 1, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
-- Group 100 with two classes and no material: the rate and account-link pages change it without touching the groups above.
INSERT INTO sispat.grupo (id_grupo, codigo, nome, tipo_material, ativo, dt_ativo) VALUES (100, 100, 'MÁQUINAS E FERRAMENTAS', 0, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.classe (id_classe, codigo, nome, id_grupo, taxa_depreciacao, tempo_vida_util, tipo_material, ativo, dt_ativo) VALUES (100, 100, 'APARELHOS DE MEDIÇÃO', 100, 10, 10, 0, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.classe (id_classe, codigo, nome, id_grupo, taxa_depreciacao, tempo_vida_util, tipo_material, ativo, dt_ativo) VALUES (101, 101, 'FERRAMENTAS EM GERAL', 100, 10, 10, 0, 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;

-- Materials
INSERT INTO sispat.material (id_material, codigo, descricao, unidade, preco_medio, dt_cadastro, ativo, tipo_material, id_classe) VALUES (1, '000001', 'MESA DE ESCRITÓRIO', 'UNIDADE', 500, TIMESTAMP '2026-01-01 00:00:00', 1, 0, 1) ON CONFLICT DO NOTHING;
INSERT INTO sispat.material (id_material, codigo, descricao, unidade, preco_medio, dt_cadastro, ativo, tipo_material, id_classe) VALUES (2, '000002', 'CADEIRA GIRATÓRIA', 'UNIDADE', 300, TIMESTAMP '2026-01-01 00:00:00', 1, 0, 1) ON CONFLICT DO NOTHING;
INSERT INTO sispat.material (id_material, codigo, descricao, unidade, preco_medio, dt_cadastro, ativo, tipo_material, id_classe) VALUES (3, '000003', 'MICROCOMPUTADOR', 'UNIDADE', 3000, TIMESTAMP '2026-01-01 00:00:00', 1, 0, 2) ON CONFLICT DO NOTHING;
INSERT INTO sispat.material (id_material, codigo, descricao, unidade, preco_medio, dt_cadastro, ativo, tipo_material, id_classe) VALUES (4, '000004', 'AUTOMÓVEL DE PASSEIO', 'UNIDADE', 60000, TIMESTAMP '2026-01-01 00:00:00', 1, 1, 3) ON CONFLICT DO NOTHING;

-- Contas contábeis (exercise of the current year) and their links to the classes
INSERT INTO sispat.conta_contabil (codigo, ano_exercicio, descricao) VALUES ('123110301', CAST(EXTRACT(YEAR FROM current_date) AS integer), 'MOBILIÁRIO EM GERAL') ON CONFLICT DO NOTHING;
INSERT INTO sispat.conta_contabil (codigo, ano_exercicio, descricao) VALUES ('123110201', CAST(EXTRACT(YEAR FROM current_date) AS integer), 'EQUIPAMENTOS DE PROCESSAMENTO DE DADOS') ON CONFLICT DO NOTHING;
INSERT INTO sispat.conta_contabil (codigo, ano_exercicio, descricao) VALUES ('123110501', CAST(EXTRACT(YEAR FROM current_date) AS integer), 'VEÍCULOS') ON CONFLICT DO NOTHING;
-- Accounts that the link pages (grupoAction/classeAction.vincularContaContabil) accept: their code holds '1421'.
INSERT INTO sispat.conta_contabil (codigo, ano_exercicio, descricao) VALUES ('142110301', CAST(EXTRACT(YEAR FROM current_date) AS integer), 'BENS MÓVEIS - MOBILIÁRIO') ON CONFLICT DO NOTHING;
INSERT INTO sispat.conta_contabil (codigo, ano_exercicio, descricao) VALUES ('142110201', CAST(EXTRACT(YEAR FROM current_date) AS integer), 'BENS MÓVEIS - INFORMÁTICA') ON CONFLICT DO NOTHING;
INSERT INTO sispat.conta_contabil_classe (id, exercicio, id_classe, id_conta_contabil) VALUES (1, CAST(EXTRACT(YEAR FROM current_date) AS integer), 1, '123110301') ON CONFLICT DO NOTHING;
INSERT INTO sispat.conta_contabil_classe (id, exercicio, id_classe, id_conta_contabil) VALUES (2, CAST(EXTRACT(YEAR FROM current_date) AS integer), 2, '123110201') ON CONFLICT DO NOTHING;
INSERT INTO sispat.conta_contabil_classe (id, exercicio, id_classe, id_conta_contabil) VALUES (3, CAST(EXTRACT(YEAR FROM current_date) AS integer), 3, '123110501') ON CONFLICT DO NOTHING;

-- Tipo de convênio of entidade 2
INSERT INTO sispat.tipo_convenio (id, codigo, descricao, complemento, status, dt_status, id_entidade_administrativa) VALUES (1, 'CONV-001', 'CONVÊNIO DE COOPERAÇÃO TÉCNICA', NULL, 1, TIMESTAMP '2026-01-01 00:00:00', 2) ON CONFLICT DO NOTHING;

-- Identity sequences past the seeded ids
SELECT setval(pg_get_serial_sequence('sispat.entidade_administrativa', 'id_entidade_administrativa'), GREATEST((SELECT MAX(id_entidade_administrativa) FROM sispat.entidade_administrativa), 1));
SELECT setval(pg_get_serial_sequence('sispat.usuario_sispat', 'id_usuario_sispat'), GREATEST((SELECT MAX(id_usuario_sispat) FROM sispat.usuario_sispat), 1));
SELECT setval(pg_get_serial_sequence('sispat.unidade_localizacao', 'id'), GREATEST((SELECT MAX(id) FROM sispat.unidade_localizacao), 1));
SELECT setval(pg_get_serial_sequence('sispat.moeda', 'id_moeda'), GREATEST((SELECT MAX(id_moeda) FROM sispat.moeda), 1));
SELECT setval(pg_get_serial_sequence('sispat.grupo', 'id_grupo'), GREATEST((SELECT MAX(id_grupo) FROM sispat.grupo), 1));
SELECT setval(pg_get_serial_sequence('sispat.classe', 'id_classe'), GREATEST((SELECT MAX(id_classe) FROM sispat.classe), 1));
SELECT setval(pg_get_serial_sequence('sispat.material', 'id_material'), GREATEST((SELECT MAX(id_material) FROM sispat.material), 1));
SELECT setval(pg_get_serial_sequence('sispat.conta_contabil_classe', 'id'), GREATEST((SELECT MAX(id) FROM sispat.conta_contabil_classe), 1));
SELECT setval(pg_get_serial_sequence('sispat.tipo_convenio', 'id'), GREATEST((SELECT MAX(id) FROM sispat.tipo_convenio), 1));

-- Receipts (recebimentos) that SIMAS hands to the órgão 1 for purchases with receipt: 200 and 201 ready to
-- register (material and supplier known), 202 without a known material and supplier (refused on selection).
INSERT INTO sispat.recebimento (id, numero_recebimento, codigo_material, id_material, valor_material, numero_nota_fiscal, dt_nota_fiscal, id_fornecedor, nome_fornecedor, cgc, numero_licitacao, modalidade_licitacao, numero_empenho, dt_empenho, codigo_orgao, id_bem) VALUES (200, 9200, 3, 3, 3500, 55200, TIMESTAMP '2026-02-01 00:00:00', 2, 'COMERCIAL BELÉM', '11222333000181', '200/2026', 'PREGÃO', 77200, TIMESTAMP '2026-01-20 00:00:00', 1, NULL) ON CONFLICT DO NOTHING;
INSERT INTO sispat.recebimento (id, numero_recebimento, codigo_material, id_material, valor_material, numero_nota_fiscal, dt_nota_fiscal, id_fornecedor, nome_fornecedor, cgc, numero_licitacao, modalidade_licitacao, numero_empenho, dt_empenho, codigo_orgao, id_bem) VALUES (201, 9201, 1, 1, 800, 55201, TIMESTAMP '2026-02-01 00:00:00', 2, 'COMERCIAL BELÉM', '11222333000181', '201/2026', 'PREGÃO', 77201, TIMESTAMP '2026-01-20 00:00:00', 1, NULL) ON CONFLICT DO NOTHING;
INSERT INTO sispat.recebimento (id, numero_recebimento, codigo_material, id_material, valor_material, numero_nota_fiscal, dt_nota_fiscal, id_fornecedor, nome_fornecedor, cgc, numero_licitacao, modalidade_licitacao, numero_empenho, dt_empenho, codigo_orgao, id_bem) VALUES (202, 9202, 999, NULL, 100, 55202, TIMESTAMP '2026-02-01 00:00:00', NULL, 'FORNECEDOR NÃO CADASTRADO', '00000000000000', '202/2026', 'DISPENSA', 77202, TIMESTAMP '2026-01-20 00:00:00', 1, NULL) ON CONFLICT DO NOTHING;

-- The pointers of a registro to its last movimentação and last ocorrência close a circle with the rows that
-- point back to the registro; deleting a registro with its movimentações in one transaction (purchases deleted
-- by range) needs them checked at commit.
DO $$
DECLARE
	c record;
BEGIN
	FOR c IN SELECT conname FROM pg_constraint
	         WHERE contype = 'f' AND conrelid = 'sispat.registro'::regclass AND NOT condeferrable
	           AND confrelid IN ('sispat.movimentacao'::regclass, 'sispat.ocorrencia'::regclass) LOOP
		EXECUTE format('ALTER TABLE sispat.registro ALTER CONSTRAINT %I DEFERRABLE INITIALLY DEFERRED', c.conname);
	END LOOP;
END
$$;

-- External entity (unidade externa) 200 that donates, cedes and rents assets to entidade 2.
INSERT INTO sispat.unidade_externa (id, nome, tipo_unidade_externa, cnpj, responsavel, cargo_responsavel, endereco, cidade, estado, ativo, dt_ativo) VALUES (200, 'INSTITUTO AMIGOS DO PARÁ', 3, '11.444.777/0001-61', 'MARIA SOUZA', 'DIRETORA', 'AV. NAZARÉ, 100', 'Belém', 'PA', 1, TIMESTAMP '2026-01-01 00:00:00') ON CONFLICT DO NOTHING;
INSERT INTO sispat.vinculo_ue_ua (id, status, id_entidade_administrativa, id_entidade) VALUES (200, 1, 2, 200) ON CONFLICT DO NOTHING;
-- 400: the same external entity is also tied to the gestor entity 1, to which the gestor donates alienated goods.
INSERT INTO sispat.vinculo_ue_ua (id, status, id_entidade_administrativa, id_entidade) VALUES (400, 1, 1, 200) ON CONFLICT DO NOTHING;

-- The gestor profile consults the assets of the entities (inquiry by profile, gestor): operation 0021005600004.
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 179) ON CONFLICT DO NOTHING;
-- The gestor lists his donation and reuse terms (movimentacaoExternaAction.buscarDoacoes, buscarReaproveitamento):
-- operation 0021004800004.
INSERT INTO controleacesso.perfil_operacao (id_perfil, id_operacao) VALUES (1, 142) ON CONFLICT DO NOTHING;
