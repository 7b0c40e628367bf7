package com.solvelin.common.entity.personalcenter;

/**
 * The doctor the signed-in user has signed with; the username identifies the doctor.
 */
public class DoctorDetailEntity {
    private String username;
    private String name;
    private String hospital;
    private String department;
}
