/*
 * Plain holder for a person's name and relation; both start null and the setters accept any value
 * without checks.
 */
package com.eltetor.integrate.ty.modules.nationality.info;

/**
 * A family member of an applicant: name and relation to the applicant.
 */
public class Family {
    private String name;
    private String relation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
