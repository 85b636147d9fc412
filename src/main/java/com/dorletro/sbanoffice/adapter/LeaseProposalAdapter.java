/*
 * Declares an empty class with no fields or methods.
 */
package com.dorletro.sbanoffice.adapter;

public class LeaseProposalAdapter {

}
