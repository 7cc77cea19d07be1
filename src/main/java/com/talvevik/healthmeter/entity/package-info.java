/**
 * The entities' "UUIDGenerator": a random UUID for a new record's id.
 */
@GenericGenerator(name = "UUIDGenerator", strategy = "uuid2")
package com.talvevik.healthmeter.entity;

import org.hibernate.annotations.GenericGenerator;
