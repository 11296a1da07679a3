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
