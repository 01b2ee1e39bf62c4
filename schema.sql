CREATE DATABASE IF NOT EXISTS sqlrequest;
GRANT ALL ON sqlrequest.* TO sqlrequest@localhost IDENTIFIED BY 'sqlrequest';
CREATE TABLE IF NOT EXISTS sqlrequest.qx_trans (id INT AUTO_INCREMENT PRIMARY KEY, sum INT, iid INT, login TEXT, time INT, status INT);
