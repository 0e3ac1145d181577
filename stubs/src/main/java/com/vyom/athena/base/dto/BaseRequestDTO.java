// Stand-in for the maker's base library (com.vyom.athena.base), which no registry serves.
package com.vyom.athena.base.dto;

public class BaseRequestDTO {
}
