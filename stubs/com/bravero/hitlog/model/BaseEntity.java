// Stand-in for the hit-log SDK's reply model (not in the tree): the server's answer to a log upload, of which nothing is read.
package com.bravero.hitlog.model;

public class BaseEntity {
}
