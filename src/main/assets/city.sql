-- Source of city.db (read by AddBankCardSubView). Rebuild from this directory with:
--   rm -f city.db && sqlite3 city.db < city.sql
CREATE TABLE Province (Id INTEGER PRIMARY KEY, Name TEXT NOT NULL);
CREATE TABLE City (Id INTEGER PRIMARY KEY, Name TEXT NOT NULL, ProvinceId INTEGER NOT NULL REFERENCES Province(Id));

INSERT INTO Province (Id, Name) VALUES (1, '北京市');
INSERT INTO Province (Id, Name) VALUES (2, '上海市');
INSERT INTO Province (Id, Name) VALUES (3, '广东省');
INSERT INTO Province (Id, Name) VALUES (4, '浙江省');
INSERT INTO Province (Id, Name) VALUES (5, '江苏省');

INSERT INTO City (Id, Name, ProvinceId) VALUES (101, '北京市', 1);
INSERT INTO City (Id, Name, ProvinceId) VALUES (201, '上海市', 2);
INSERT INTO City (Id, Name, ProvinceId) VALUES (301, '广州市', 3);
INSERT INTO City (Id, Name, ProvinceId) VALUES (302, '深圳市', 3);
INSERT INTO City (Id, Name, ProvinceId) VALUES (303, '珠海市', 3);
INSERT INTO City (Id, Name, ProvinceId) VALUES (304, '佛山市', 3);
INSERT INTO City (Id, Name, ProvinceId) VALUES (401, '杭州市', 4);
INSERT INTO City (Id, Name, ProvinceId) VALUES (402, '宁波市', 4);
INSERT INTO City (Id, Name, ProvinceId) VALUES (403, '温州市', 4);
INSERT INTO City (Id, Name, ProvinceId) VALUES (501, '南京市', 5);
INSERT INTO City (Id, Name, ProvinceId) VALUES (502, '苏州市', 5);
INSERT INTO City (Id, Name, ProvinceId) VALUES (503, '无锡市', 5);
